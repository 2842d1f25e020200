package com.britefen.wizards;

import com.britefen.schedulerjobs.SavedJobsDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the list of saved scheduled jobs; the page argument is not used.
 */
class CsvExportWizardPage1ViewSavedJobsListener extends SelectionAdapter {
	
	CsvExportWizardPage1ViewSavedJobsListener(CsvExportWizardPage1 page) {
		
	}
	
	public void widgetSelected(SelectionEvent event) {
		SavedJobsDialog savedJobsDialog = new SavedJobsDialog(Display.getCurrent().getActiveShell());
		savedJobsDialog.open();
	}
}
