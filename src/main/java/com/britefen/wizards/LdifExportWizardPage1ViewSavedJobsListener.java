package com.britefen.wizards;

import com.britefen.schedulerjobs.SavedJobsDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the saved scheduled jobs dialog. The page passed to the constructor is not kept.
 */
class LdifExportWizardPage1ViewSavedJobsListener extends SelectionAdapter {
	 LdifExportWizardPage1ViewSavedJobsListener(LdifExportWizardPage1 page){
		 
	 }
	public void widgetSelected(SelectionEvent event){
		// The dialog is parented to whichever shell is active when the button is clicked.
		SavedJobsDialog sjdialog = new SavedJobsDialog(Display.getCurrent().getActiveShell());
		 sjdialog.open();
	}
	
}
