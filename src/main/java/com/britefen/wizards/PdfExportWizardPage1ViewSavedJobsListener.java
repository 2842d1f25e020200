package com.britefen.wizards;

import com.britefen.schedulerjobs.SavedJobsDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the saved scheduler jobs dialog; the page argument is not kept.
 */
class PdfExportWizardPage1ViewSavedJobsListener extends SelectionAdapter
{
    PdfExportWizardPage1ViewSavedJobsListener(final PdfExportWizardPage1 page) {
        super();
    }

    public void widgetSelected(final SelectionEvent event) {
        final SavedJobsDialog savedJobsDialog = new SavedJobsDialog(Display.getCurrent().getActiveShell());
        savedJobsDialog.open();
    }
}
