/*
 * Builds a JFace wizard that schedules an unattended export job. The constructor picks the
 * connection: a job reopened from the saved jobs table brings its own, while a new job starts from
 * a clone of the main browser's connection. Only the saved-job path sets showExportPage, which
 * puts one export-settings page and a connection page before the four scheduling pages. addPages
 * first creates that export page from the exportType string, then adds pages in a fixed order.
 * performFinish passes the connection, export settings and type to page3 to build the job, and
 * canFinish allows Finish only on page3 under preference flags.
 */
package com.britefen.schedulerjobs;

import com.britefen.AdvLdapMainApp;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.ui.SQLExportPage;
import com.britefen.wizarddos.ConnectionDO;
import com.britefen.wizards.CsvExportWizardPage1;
import com.britefen.wizards.ExcelExportWizardPage1;
import com.britefen.wizards.LdifExportWizardPage1;
import com.britefen.wizards.PdfExportWizardPage1;
import com.britefen.wizards.SQLDeleteExportWizardPage1;
import com.britefen.wizards.SQLInsertExportWizardPage1;
import com.britefen.wizards.SQLUpdateExportWizardPage1;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

/**
 * The wizard for scheduling jobs.
 * 
 */
public class ScheduleJobs extends Wizard{

	private ScheduleJobsPage1 page1;
	public ScheduleJobsPage2 page2;
	private ScheduleJobsPage3 page3;
	private ScheduleJobsPage0 page0;
	
	
	public boolean isDirty=false;
	/**
	 * Date patterns written in java.text.SimpleDateFormat letters, some month-first and some
	 * day-first; the last one adds weekday and month names and a GMT offset.
	 */
	public static String[] dateFormatsArray={"MMddyyhhmmss","ddMMyyhhmmss","MM-dd-yy-hh-mm-ss","dd-MM-yy-hh-mm-ss","dd-MM-yy","ddMMyy","MM-dd-yy","MMddyy","EEE-MMM-dd-yyyy-HH-mm-ss-'GMT'Z"};
	
	/**
	 * Stays null when the constructor gets a null or empty file name, and is passed on in that
	 * state to page1 and page2.
	 */
	public File file;
	public UnAttendedExportDO unAttendedExportDO;
	
	
	public boolean fromSavedJobs; // true if taken from the saved jobs table otherwise false
	// contains the settings for the ldap connection
	private ConnectionDO connection;
	/**
	 * Export settings handed to the chosen export page in addPages and to page3 in performFinish.
	 */
	public ConnectionDO exportDO;
	/**
	 * addPages compares this with exact, case-sensitive equals; a value that matches none of the
	 * listed strings adds no export page.
	 */
	public String exportType;
	
	/**
	 * True only when fromSavedJobs is set and a saved job was supplied.
	 */
	public boolean showExportPage;
	/**
	 * addPages sets at most one of these page fields, the one that matches exportType; the others
	 * stay null.
	 */
	public ExcelExportWizardPage1 excelExportPage;
	public CsvExportWizardPage1 csvExportPage;
	public LdifExportWizardPage1 ldifExportPage;
	public PdfExportWizardPage1 pdfExportPage;
	public SQLUpdateExportWizardPage1 sqlUpdatePage;
	public SQLInsertExportWizardPage1 sqlInsertPage;
	public SQLDeleteExportWizardPage1 sqlDeletePage;
	public SQLExportPage sqlExportPage;
	
	/**
	 * Created only when showExportPage is true.
	 */
	public ConnectionPage connectionPage;
	
	
	public ScheduleJobs(String fileName, UnAttendedExportDO unAttendedExportDO,boolean fromSavedJobs,ConnectionDO exportDO,String exportType) {
		super();
		this.setHelpAvailable(true);
		try{
			if(fileName!=null && !fileName.equals("")){
				file= new File(fileName);
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		this.unAttendedExportDO=unAttendedExportDO;
		
		this.exportDO=exportDO;
		this.exportType=exportType;
	
		
		
		this.fromSavedJobs=fromSavedJobs;
		
		// The saved job's ConnectionDO is assigned by reference, so the wizard and the saved job
		// share one instance.
		if(fromSavedJobs && unAttendedExportDO!=null){
			this.connection=unAttendedExportDO.connectionDO;
			showExportPage=true;
		}
		else{
			// A new job uses a clone of the browser's current connection rather than that instance
			// itself.
			this.connection = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.clone();
					
			showExportPage=false;
		}
		
	}

	@Override
	public void addPages() {
		
		
		// Display.getCurrent is null off the UI thread, so addPages has to run there. Each LDAP
		// export type gets its own page class built with false and exportDO.
		if(showExportPage && exportType!=null && exportType.equals("EXCELEXPORT"))
		{
			
			excelExportPage=new ExcelExportWizardPage1(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser,false,exportDO);
		}
		else if(showExportPage && exportType!=null && exportType.equals("PDFEXPORT"))
		{
			pdfExportPage=new PdfExportWizardPage1(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser,false,exportDO);
		}
		else if(showExportPage && exportType!=null && exportType.equals("CSVEXPORT"))
		{
			csvExportPage=new CsvExportWizardPage1(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser,false,exportDO);
		}
		else if(showExportPage && exportType!=null && exportType.equals("LDIFEXPORT"))
		{
			ldifExportPage=new LdifExportWizardPage1(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser,false,exportDO);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQLUPDATEEXPORT"))
		{
			sqlUpdatePage=new SQLUpdateExportWizardPage1(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser,false,exportDO);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQLINSERTEXPORT"))
		{
			sqlInsertPage=new SQLInsertExportWizardPage1(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser,false,exportDO);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQLDELETEEXPORT"))
		{
			sqlDeletePage=new SQLDeleteExportWizardPage1(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser,false,exportDO);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQL Export in Excel Format"))
		{
			// The seven SQL types share SQLExportPage, which is given the type string itself. For
			// example, "SQL Export in CSV Format" builds SQLExportPage with that string, the saved
			// job and this wizard.
			sqlExportPage=new SQLExportPage(Display.getCurrent().getActiveShell(),"SQL Export in Excel Format",exportDO,unAttendedExportDO,this);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQL Export in CSV Format"))
		{
			sqlExportPage=new SQLExportPage(Display.getCurrent().getActiveShell(),"SQL Export in CSV Format",exportDO,unAttendedExportDO,this);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQL Export in PDF Format"))
		{
			sqlExportPage=new SQLExportPage(Display.getCurrent().getActiveShell(),"SQL Export in PDF Format",exportDO,unAttendedExportDO,this);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQL Export in LDIF Format"))
		{
			sqlExportPage=new SQLExportPage(Display.getCurrent().getActiveShell(),"SQL Export in LDIF Format",exportDO,unAttendedExportDO,this);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQL Export as Update Statements"))
		{
			sqlExportPage=new SQLExportPage(Display.getCurrent().getActiveShell(),"SQL Export as Update Statements",exportDO,unAttendedExportDO,this);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQL Export as Insert Statements"))
		{
			sqlExportPage=new SQLExportPage(Display.getCurrent().getActiveShell(),"SQL Export as Insert Statements",exportDO,unAttendedExportDO,this);
		}
		else if(showExportPage && exportType!=null && exportType.equals("SQL Export as Delete Statements"))
		{
			sqlExportPage=new SQLExportPage(Display.getCurrent().getActiveShell(),"SQL Export as Delete Statements",exportDO,unAttendedExportDO,this);
		}
		
		
		// The connection page gets the same connection object as page0.
		if(showExportPage)
			connectionPage = new ConnectionPage(connection);
		page0=new ScheduleJobsPage0(unAttendedExportDO,fromSavedJobs,connection);
		 // page2 takes page1, and page3 takes page1 and page2, so these pages must be built in
		 // this order.
		 page1 = new ScheduleJobsPage1(unAttendedExportDO,file,fromSavedJobs,this);
		 page2 = new ScheduleJobsPage2(unAttendedExportDO,file,fromSavedJobs,this,page1);
		 page3 = new ScheduleJobsPage3(page1,page2,unAttendedExportDO,fromSavedJobs,this);
	
		 
		
		// The order of addPage calls is the page order. A saved CSV job shows six pages: the CSV
		// page, the connection page, then page0 to page3. A new job shows only the last four.
		if(showExportPage && exportType!=null && exportType.equals("CSVEXPORT"))
		{
			addPage(this.csvExportPage);
		}else if(showExportPage && exportType.equals("EXCELEXPORT")){

			addPage(this.excelExportPage);
		}else if(showExportPage && exportType.equals("LDIFEXPORT")){

			addPage(this.ldifExportPage);
		}else if(showExportPage && exportType.equals("PDFEXPORT")){

			addPage(this.pdfExportPage);
		}else if(showExportPage && exportType.equals("SQLUPDATEEXPORT")){

			addPage(this.sqlUpdatePage);
		}else if(showExportPage && exportType.equals("SQLINSERTEXPORT")){

			addPage(this.sqlInsertPage);
		}else if(showExportPage && exportType.equals("SQLDELETEEXPORT")){

			addPage(this.sqlDeletePage);
		}else if(showExportPage && exportType.equals("SQL Export in Excel Format")){

			addPage(this.sqlExportPage);
		}
		else if(showExportPage && exportType.equals("SQL Export in CSV Format")){

			addPage(this.sqlExportPage);
		}
		else if(showExportPage && exportType.equals("SQL Export in LDIF Format")){

			addPage(this.sqlExportPage);
		}
		else if(showExportPage && exportType.equals("SQL Export in PDF Format")){

			addPage(this.sqlExportPage);
		}
		else if(showExportPage && exportType.equals("SQL Export as Update Statements")){

			addPage(this.sqlExportPage);
		}
		else if(showExportPage && exportType.equals("SQL Export as Insert Statements")){

			addPage(this.sqlExportPage);
		}
		else if(showExportPage && exportType.equals("SQL Export as Delete Statements")){

			addPage(this.sqlExportPage);
		}
		
		if(showExportPage)
			addPage(connectionPage);
		
		
		addPage(page0);
		addPage(page1);
		addPage(page2);
		addPage(page3);
		
	}

	/**
	 * If page3 fails to build the job, an error dialog is shown and false is returned, which keeps
	 * the wizard open so the user can correct the input.
	 */
	@Override
	/**
	 * Perform the finish functionality.
	 */
	public boolean performFinish() {
	
	 	
	 	try {
	 		page3.createUnAttendedExportDO(connection,exportDO,exportType);
	 	} catch (Exception ex) {
	 		ex.printStackTrace();
	 		// The anonymous Runnable can only read a final variable, so the exception is copied
	 		// into one.
	 		final Exception e=ex;
	 		// Inform the user about the error
	 		Display.getCurrent().syncExec(new Runnable() {
	 			
	 			@Override
	 			public void run() {
	 				// The status holds the localized message, and the dialog's details come from a
	 				// new exception made from e.toString().
	 				Status status = new Status(  IStatus.ERROR, "Plug12", IStatus.OK,  e.getLocalizedMessage(), new Exception(e.toString()));
	 				ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error Occured", e.getLocalizedMessage(), status);
	 				
	 			}
	 		});
	 		return false;
	 		
		}
	 	
	 	// Inform the user that the task was saved
	final Runnable add_edit_task=new Runnable(){
			 	 @Override
			 	 public void run(){
			 		try {
						// Pauses the UI thread for 50 ms before the message box opens; an
						// interruption is only printed.
						Thread.sleep(50);
					} catch (Exception e) {
						e.printStackTrace();
					}
			 		// getActiveShell is null when no window of the program has the focus, as when the
			 		// wizard has just closed; the box then opens on the main window.
			 		org.eclipse.swt.widgets.Shell parent = Display.getCurrent().getActiveShell();
			 		MessageBox box = new MessageBox(parent != null ? parent : AdvLdapMainApp.shell,SWT.OK|SWT.ICON_INFORMATION);		
					 box.setText("Task is Saved");
					 box.setMessage("Task is Saved, you can now close the Export window");
					 box.open();
			 	 }
			  };
	 	 
	 	// asyncExec queues the confirmation to run on the UI thread after performFinish has
	 	// returned.
	 	Display.getDefault().asyncExec(add_edit_task);	
		
		// Returning true lets the wizard close while the confirmation is still queued.
		return true;
	}

	@Override
	public boolean canFinish() {
		
		// Finish is enabled only when the trialVersion or variable_7 preference is set, a
		// container exists, its current page is named "page3" and page3.canFinish is true. On
		// page2 it returns false even with both flags set.
		if((ReadWriteFileSingleton.preferences.trialVersion|| ReadWriteFileSingleton.preferences.variable_7) && getContainer()!=null && getContainer().getCurrentPage().getName().equals("page3") && page3.canFinish)
			return true;
		else
			return false;

	}
	
	


}
