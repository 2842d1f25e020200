package com.britefen.wizards;

import com.britefen.schedulerjobs.SavedJobsDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class SQLUpdateExportWizardPage1ViewSavedJobsListener
extends SelectionAdapter {
    SQLUpdateExportWizardPage1ViewSavedJobsListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
    }

    /**
     * Needs no page state; it only opens the saved jobs dialog over the active shell.
     */
    public void widgetSelected(SelectionEvent e) {
        SavedJobsDialog editSavedJobs = new SavedJobsDialog(Display.getCurrent().getActiveShell());
        editSavedJobs.open();
    }
}
