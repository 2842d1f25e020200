/*
 * Runs a one-page wizard that exports LDAP search results to a PDF file. The constructor used
 * decides whether addPages builds the page with preset search values, and performFinish reads that
 * page, so addPages must run first. On finish it merges the parent browser's connection settings
 * with the page's search fields into a new ConnectionDO and stores the page choices for the
 * connection. If the file already exists and replacing is not ticked, it asks before overwriting.
 * It then schedules PdfExportProgress on the UI thread.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapBrowser;
import com.britefen.progressmonitor.PdfExportProgress;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import java.io.File;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class PdfExportWizard extends Wizard {

	private PdfExportWizardPage1 page;
	Shell shell;
	AdvLdapBrowser browser;//Parent Browser for this wizard
	/**
	 * Rebuilt on each finish; the scheduled runnable reads this field when it runs, not a value
	 * captured at scheduling time.
	 */
	ConnectionDO exportConnectionDO;
	private boolean readOnly;
	/**
	 * Only the full constructor sets this, which makes addPages pass the preset search values to
	 * the page.
	 */
	private boolean presetValues;
	private String searchBase;
	private int countLimit;
	private String filter;
	private String[] attributes;
	private int timeLimit;
	/**
	 * Read by the scheduled runnable as well as by performFinish.
	 */
	boolean withOperationalAttributes = false;
	public PdfExportWizard(Shell shell,AdvLdapBrowser browser,boolean readOnly) {
		this.shell = shell;
		setHelpAvailable(true);
		this.browser = browser;
		this.readOnly = readOnly;
	}
	public PdfExportWizard(Shell shell,AdvLdapBrowser browser,boolean readOnly,String searchBase,int countLimit,String filter,String[] attributes,int timeLimit) {
			this.shell = shell;
			setHelpAvailable(true);
			this.browser = browser;
			this.readOnly = readOnly;
			this.searchBase = searchBase;
			this.countLimit = countLimit;
			this.filter = filter;
			this.attributes = attributes;
			this.timeLimit = timeLimit;
			this.presetValues = true;
		}
	/**
	 * Leaves every field at its default, so presetValues is false and addPages builds the plain
	 * page.
	 */
	public PdfExportWizard() {
	}
	@Override
	public void addPages() {
		if(presetValues){
			page = new PdfExportWizardPage1(shell, browser,readOnly,null,searchBase,
				countLimit,filter,attributes,timeLimit);
		}else{page = new PdfExportWizardPage1(shell,browser,readOnly,null);}
		addPage(page);
	}

	@Override
	public boolean performFinish() {
		exportConnectionDO = new ConnectionDO();
		exportConnectionDO.setBaseDn(page.getSearchBase().getText());
		exportConnectionDO.setProtocol(browser.connectionDO.getProtocol());
		exportConnectionDO.setPort(browser.connectionDO.getPort());
		exportConnectionDO.setHostName(browser.connectionDO.getHostName());
		exportConnectionDO.setConnectionName(browser.connectionDO.getConnectionName());
		exportConnectionDO.setPassword(browser.connectionDO.getPassword());
		exportConnectionDO.setBindDN(browser.connectionDO.getBindDN());
		exportConnectionDO.setEntryCountLimit(page.getCountLimitText().getText());
		exportConnectionDO.setTimeout(page.getTimeLimit().getText());
		exportConnectionDO.setFilter(page.getFilterText().getText());
		exportConnectionDO.setSsl(browser.connectionDO.isSsl());
		exportConnectionDO.setSavePassword(browser.connectionDO.isSavePassword());
		exportConnectionDO.setNever(browser.connectionDO.never);
		exportConnectionDO.setSearching(browser.connectionDO.searching);
		exportConnectionDO.setFinding(browser.connectionDO.finding);
		exportConnectionDO.setAlways(browser.connectionDO.always);
		exportConnectionDO.setEnableReferals(page.getEnableReferralsButton().getSelection());
		exportConnectionDO.setConnectNow(browser.connectionDO.isConnectNow());
		exportConnectionDO.setAnonymousAuthentication(browser.connectionDO.isAnonymousAuthentication());
		exportConnectionDO.setSimpleAuthentication(browser.connectionDO.isSimpleAuthentication());
		exportConnectionDO.setAnonymousReferrals(browser.connectionDO.anonymousReferrals);
		exportConnectionDO.setAuthReferrals(browser.connectionDO.authReferrals);
		exportConnectionDO.setBindReferrals(browser.connectionDO.bindReferrals);
		exportConnectionDO.setRebingReferrals(browser.connectionDO.rebingReferrals);
		exportConnectionDO.setBaseSearch(page.getBaseButton().getSelection());
		exportConnectionDO.setOnelevelSearch(page.getOneLevelButton().getSelection());
		exportConnectionDO.setSubTreeSearch(page.getSubtreeButton().getSelection());
		// cdo is the object that gets saved, and its protocol, host-name, SSL and save-password
		// slots hold the returning-attributes text, a comma, true and the replace-file choice
		// rather than connection values.
		ConnectionDO cdo = exportConnectionDO.clone();
		cdo.setProtocol(page.getReturningAttributes().getText());
		cdo.setHostName(",");
		cdo.setSsl(true);
		cdo.setSavePassword(page.getReplaceFileButton().getSelection());
		ReadWriteFileSingleton.saveExportConnectionDO(browser.connectionName, cdo);
		// The four options are matched by exact text; any other text, such as a typed list like
		// "cn,mail", leaves all three flags false.
		boolean allUser = false;boolean exportDN = false;withOperationalAttributes = false;
		if (page.getReturningAttributes().getText().equals("All User Attributes with DN")) {
				allUser = true;exportDN = true; }
		else if(page.getReturningAttributes().getText().equals("All User Attributes without DN")){
			allUser = true;exportDN = false;
		}
		else if(page.getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
			// withOperationalAttributes is a field and is reset above, so each finish sets it
			// only from the option chosen for that run.
			allUser = true;withOperationalAttributes = true;exportDN = true;;
		}
		else if(page.getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
			allUser = true;withOperationalAttributes = true;exportDN = false;;
		}
		// For "cn,mail" with the flag false this gives {"cn","mail"}; for the all-user options the
		// array is replaced just below.
		exportConnectionDO.setSearchAttributes(createAttributesArray(page.getReturningAttributes().getText(),withOperationalAttributes));
		exportConnectionDO.setExportFileName(page.getPdfFileName().getText());
		exportConnectionDO.setAllUserAttributes(allUser);
		// All user attributes plus operational ones take the list stored for the connection, and
		// all user attributes alone take onlyUserAttr; otherwise the split array stays.
		if(allUser && withOperationalAttributes)
			exportConnectionDO.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(browser.connectionName));
		else if(allUser && !withOperationalAttributes)
		  exportConnectionDO.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		exportConnectionDO.setExportDN(exportDN);
		ReadWriteFileSingleton.saveSearchBase(exportConnectionDO.getConnectionName(), page.getSearchBase().getText());
		ReadWriteFileSingleton.savePdfFileName(exportConnectionDO.getConnectionName(),page.getPdfFileName().getText());
		ReadWriteFileSingleton.saveReturningAttributes(exportConnectionDO.getConnectionName(),page.getReturningAttributes().getText());
		ReadWriteFileSingleton.savePdfFileFilter(browser.connectionName, page.getFilterText().getText(), 
				page.getFilterText().getText());
		// The settings above are already saved by this point, even if the user declines to
		// overwrite.
		File file = new File(page.getPdfFileName().getText());
		if(!page.getReplaceFileButton().getSelection() && file.exists()){
			MessageBox	messageBoxOverwrite = new MessageBox(Display.getCurrent().getActiveShell(), SWT.CENTER | SWT.ICON_WARNING | SWT.YES | SWT.NO);
			messageBoxOverwrite.setText("overwrite?");
			messageBoxOverwrite.setMessage("File exists, do you want to overwrite?");
			int selectedButton = messageBoxOverwrite.open();
			// Returning false keeps the wizard open so the user can pick another file name.
			if(selectedButton == SWT.NO || selectedButton == SWT.CANCEL)
				return false;
		}
		// asyncExec lets performFinish return true and the wizard close before the export starts;
		// any exception from PdfExportProgress is only printed to the error stream.
		shell.getDisplay().asyncExec(new Runnable(){public void run(){
			try {
				new PdfExportProgress(exportConnectionDO, shell, null, null, null, browser,ReadWriteFileSingleton.formatDates(), null,withOperationalAttributes);
				} 
			
			catch(Exception ex){
					ex.printStackTrace();
				}
			}
		});
	
		return true;
	}
	/**
	 * Splits on commas only, so spaces stay in the names: "cn, mail" gives {"cn", " mail"}.
	 */
	public String[] createAttributesArray(String conditionString){
		return conditionString.split(",");
	}
	/**
	 * With the flag set, the connection's stored operational attribute names are appended after
	 * the split names, so {"cn","mail"} plus {"createTimestamp"} gives
	 * {"cn","mail","createTimestamp"}.
	 */
	public String[] createAttributesArray(String conditionString,boolean withAttributes){
		String[] strArray = conditionString.split(",");
		 if(withAttributes){
			 String[] strArray1 = ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName);
	           int aLen = strArray.length;
	             int bLen = strArray1.length;
	           // Sized to hold both arrays, with the split names first and the operational names
	           // starting at index aLen.
	           String[] C = new String[aLen + bLen];
	           System.arraycopy(strArray, 0, C, 0, strArray.length);
	           System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName), 0, C, strArray.length, 
	        		   ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length);
	           return C;
		 }
		 else
		return strArray;
	}
}
