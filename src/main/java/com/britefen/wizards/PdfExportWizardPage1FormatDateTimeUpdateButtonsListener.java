package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Writes the date-format checkbox to the shared preferences, then refreshes the wizard buttons.
 */
class PdfExportWizardPage1FormatDateTimeUpdateButtonsListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1FormatDateTimeUpdateButtonsListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        // This is a global preference, so the change affects more than this page.
        ReadWriteFileSingleton.preferences.variable_4 = this.page.formatDateTimeButton.getSelection();
        this.page.getContainer().updateButtons();
    }
}
