package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Recomputes wizard button enablement on every text edit in the field.
 */
class PdfExportWizardPage1FilterUpdateButtonsListener implements ModifyListener
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1FilterUpdateButtonsListener(final PdfExportWizardPage1 page) {
        this.page = page;
    }

    public void modifyText(final ModifyEvent event) {
        this.page.getContainer().updateButtons();
    }
}
