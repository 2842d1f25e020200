package com.britefen.wizards;

import com.britefen.schedulerjobs.SavedJobsDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class SQLInsertExportWizardPage1ViewSavedJobsListener extends SelectionAdapter {
	SQLInsertExportWizardPage1ViewSavedJobsListener(SQLInsertExportWizardPage1 page) {}
	public void widgetSelected(SelectionEvent e) {
		// Lists the saved jobs. It takes no state from this page.
		SavedJobsDialog savedJobsDialog = new SavedJobsDialog(Display.getCurrent().getActiveShell());
		savedJobsDialog.open();
	}
}
