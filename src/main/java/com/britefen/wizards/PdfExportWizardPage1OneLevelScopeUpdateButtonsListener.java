package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Recomputes wizard button enablement whenever this control's selection changes.
 */
class PdfExportWizardPage1OneLevelScopeUpdateButtonsListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1OneLevelScopeUpdateButtonsListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        this.page.getContainer().updateButtons();
    }
}
