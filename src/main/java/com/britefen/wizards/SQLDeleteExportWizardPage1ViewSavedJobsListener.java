package com.britefen.wizards;

import com.britefen.schedulerjobs.SavedJobsDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

// Inner Class for Scheduler SelectionListener (Saved Jobs Button)
class SQLDeleteExportWizardPage1ViewSavedJobsListener extends SelectionAdapter {

	SQLDeleteExportWizardPage1ViewSavedJobsListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
	}

	/**
	 * Opens the saved jobs dialog on the active shell. The page argument of the constructor is not
	 * kept.
	 */
	public void widgetSelected(SelectionEvent e) {
		SavedJobsDialog dialog = new SavedJobsDialog(Display
				.getCurrent().getActiveShell());
		dialog.open();
	}
}
