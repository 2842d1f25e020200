package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Writes the date-format checkbox to the shared global preferences without refreshing the wizard
 * buttons.
 */
class PdfExportWizardPage1FormatDateTimeListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1FormatDateTimeListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        ReadWriteFileSingleton.preferences.variable_4 = this.page.formatDateTimeButton.getSelection();
    }
}
