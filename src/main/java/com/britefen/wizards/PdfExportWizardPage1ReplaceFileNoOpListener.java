package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener that does nothing.
 */
class PdfExportWizardPage1ReplaceFileNoOpListener extends SelectionAdapter
{
    PdfExportWizardPage1ReplaceFileNoOpListener(final PdfExportWizardPage1 page) {
        super();
    }
    
    public void widgetSelected(final SelectionEvent event) {
    }
}
