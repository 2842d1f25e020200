package com.britefen.audit;
import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.naming.directory.SearchControls;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

public class AuditExportDialogPdf extends TitleAreaDialog {

	Combo fileNameCombo;
	int scope = -1;
	Shell parentShell;
	ArrayList<Button>  allCheckList = new ArrayList<Button>();
	String searchBase = "RootDSE";
	ProgressBar progressBar_1;
	public final Lock lock = new ReentrantLock();
	public static int totalCount = 0;
	public static int currentCount = 0;
	File directoryPath = null;
	Combo searchBaseCombo;
	boolean pdfExport;
	ArrayList<Button> checkedItemList;

	public transient boolean workerCancelled = false;

	
	/**
	 * Takes a scope keyword out of the query text and sets scope to the matching SearchControls
	 * constant.
	 */
	public String replaceScoreFromSql(String string) {

		String temp = string.toLowerCase();

		if (temp.contains("onelevelscope")) {
			scope = SearchControls.ONELEVEL_SCOPE;
			// Removes the keyword as a whole word, ignoring case, and records the scope. Only the
			// first matching keyword, in this order, counts. Any other scope keyword stays in the
			// returned string.
			string = string.replaceAll("(?i)\\bonelevelscope\\b", "");
			return string;
		}

		if (temp.contains("subtreescope")) {
			scope = SearchControls.SUBTREE_SCOPE;
			string = string.replaceAll("(?i)\\bsubtreescope\\b", "");
			return string;
		}
		if (temp.contains("basescope")) {
			scope = SearchControls.OBJECT_SCOPE;
			string = string.replaceAll("(?i)\\bbasescope\\b", "");
			return string;
		}
		// A value of -1 means the text held no scope keyword.
		scope = -1;
		return string;
	}

	Button exportButton;
	Button closeButton;
	boolean processing;

	@Override
	protected void createButtonsForButtonBar(Composite parent) {

		exportButton = createButton(parent, IDialogConstants.OK_ID, "Export",true);
		closeButton = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CLOSE_LABEL,false);

	}


	public void setSelectedList(){

		String checkListItems = ReadWriteFileSingleton.getAuditCheckedExport(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		if(checkListItems == null || checkListItems.equals(""))
			return;
		String [] checkListArray = checkListItems.split(",");

		for (int j=0; j< checkListArray.length; j++){
			
			String selectItem = checkListArray[j];

			try{

				if(selectItem != null && ! selectItem.equals("")){
					int item2 = Integer.parseInt(selectItem);
					// Indexes refer to positions in allCheckList. An entry that is not a number,
					// or is out of range for the current list, is skipped by the empty catch.
					allCheckList.get(item2).setSelection(true);
				}

			}catch(Exception e){}

		}


	}
	@Override

	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {

			workerCancelled = false;

			if(!checkForErrors())
				return;

			exportButton.setEnabled(false);

			processing = true;
			String checkedList = "";

			this.searchBase = searchBaseCombo.getText();


			ReadWriteFileSingleton.setSearchBaseForAudit(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, searchBaseCombo.getText());
			ReadWriteFileSingleton.setAuditFolderName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, fileNameCombo.getText());

			// The static counters are shared by every instance of this dialog and are reset for
			// each run.
			currentCount = 0;
			addProgressBarComposite();
			
			checkedItemList = new ArrayList<Button>();

			for(int k=0; k < allCheckList.size(); k++){
				Button button = allCheckList.get(k);
				if(button.getSelection())
					checkedList = checkedList + k + ",";
			}

			// The checked indexes are stored as a comma-joined string with a trailing comma, e.g.
			// boxes 0 and 2 give "0,2,". setSelectedList reads this back.
			ReadWriteFileSingleton.setAuditCheckedExport(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, checkedList);

			Iterator<Button> it = allCheckList.iterator();

			while(it.hasNext()){
				Button button = it.next();
				if(button.getSelection())
					checkedItemList.add(button);
			}

			progressBar_1.setMaximum(checkedItemList.size());
			totalCount = checkedItemList.size();

			try {
				// The timestamp folder name has one-second resolution. Two exports started in the
				// same second get the same name, mkdir then fails, and the error below is shown.
				// The parent folder must already exist, because mkdir creates only the last level.
				directoryPath = new File(fileNameCombo.getText() + File.separator  + getFolderTimeStampName());
				if(!directoryPath.mkdir())
					throw new Exception(" Unable to Create Directory " + fileNameCombo.getText() + File.separator  + getFolderTimeStampName() + "\n Please make sure that you have permission to create directory");
			}catch(Exception e){
				e.printStackTrace();
				IStatus status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
				ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error Occured", e.getLocalizedMessage(), status);
				return;
			}


			// asyncExec queues the exports after this handler returns. The directory and progress
			// maximum are set first, so each export finds them ready.
			parentShell.getDisplay().asyncExec(new Runnable() {

				public void run() {
					for(int i=0; i < checkedItemList.size(); i++){
						Button button = checkedItemList.get(i);
						if(button.getSelection())
							try {

								// Runs on the UI thread after buttonPressed returns; one job per
								// checked button, in list order. The flag marks the last job, and
								// i+1 is its 1-based position. The SQL and file name come from the
								// button's data keys "SQL:" and "File Name: ", which must match
								// the keys used when the buttons were set up.
								processSql(button.getText(), (String) button.getData("SQL:"),"",0,(String)button.getData("File Name: "),i == checkedItemList.size()-1,i+1,directoryPath.getPath() );


							} catch (Exception e) {

								e.printStackTrace();
								IStatus status = new Status(IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception(e.toString()));
								ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error Occured", e.getLocalizedMessage(), status);

								// The first failing export shows an error and stops the jobs after
								// it. Earlier exports stay on disk.
								return;


							}



					}
				}
			});
			
			return;

		} else if (buttonId == IDialogConstants.CLOSE_ID) {
			if (processing) {
				closeButton.setText("Wait.");
				boolean lockObtained = false;
				// Keeps retrying in 10-second waits until the lock is free, so the UI blocks until
				// the current export releases it.
				while (!lockObtained)
					try {
						if (lock.tryLock(10, TimeUnit.SECONDS))
							lockObtained = true;
					} catch (Exception e) {
						lockObtained = false;
					}
				super.buttonPressed(buttonId);
			}
			return;
		} else {
			super.buttonPressed(buttonId);
		}
	}

	public boolean close() {
		if (processing) {
			closeButton.setText("Wait.");
			boolean lockObtained = false;
			try {
				// Waits at most 3 seconds and closes whether or not the lock was obtained.
				if (lock.tryLock(3, TimeUnit.SECONDS))
					lockObtained = true;
			} catch (Exception e) {
				lockObtained = false;
			}
		}
		return super.close();
	}


	public String getFolderTimeStampName(){

		SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
		return f1.format(new Date(System.currentTimeMillis())); 

	}

	/**
	 * Validates the inputs and shows an error message when one is missing.
	 */
	public boolean checkForErrors() {

		boolean pageComplete = false;

		// A null combo or null text passes this check. Only an empty string is reported.
		if(fileNameCombo != null && fileNameCombo.getText() != null && fileNameCombo.getText().equals("")) {
			updateErrorStatus("Export to Folder must be specified");
			return pageComplete;
		}
		
		if(searchBaseCombo != null && searchBaseCombo.getText() != null && searchBaseCombo.getText().length() == 0) {
			updateErrorStatus("Search Base must be specified");
			return pageComplete;
		}

		boolean checked = false;
		Iterator<Button> it = allCheckList.iterator();

		while(it.hasNext())
			if(it.next().getSelection()) {checked = true; break;}

		if(! checked) {
			updateErrorStatus("Please select atleat one export");
			return pageComplete;
		}


		// Restores the informational banner and clears any earlier error.
		updateStatus(null);	
		updateErrorStatus(null);

		pageComplete = true;
		return pageComplete;
	}
	

	protected Point getInitialSize() {
		return new Point(881, 1154);
	}





	private void updateStatus(String message) {

		if(message == null)
			setMessage("These are non customizable exports. Please use Reports menu (Application Menu) for customizable reports. Reports menu contains a lot of other reports not available here. ",IMessageProvider.INFORMATION);
		else
			setMessage(message,IMessageProvider.INFORMATION);
	}
	private void updateErrorStatus(String message) {

		setErrorMessage(message);
	}

	public void performHelp(){	
		AdvLdapMainApp.openHelpUrl("auditexport.html");
	}


	@Override
	protected void configureShell(Shell newShell) {

		super.configureShell(newShell);

		if(pdfExport)
			newShell.setText( "Audit Exports in PDF Format");
		else
			newShell.setText( "Audit Exports in Excel Format");

		parentShell = newShell;

	}

	
}
