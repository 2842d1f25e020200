package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener that does nothing.
 */
class PdfExportWizardPage1Closure8 extends SelectionAdapter
{
    PdfExportWizardPage1Closure8(final PdfExportWizardPage1 page) {
        super();
    }
    
    public void widgetSelected(final SelectionEvent event) {
    }
}
