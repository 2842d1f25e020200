package com.britefen.wizards;

import com.britefen.search.FilterDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the filter editor, which writes its result into the filter text field.
 */
class PdfExportWizardPage1OpenFilterDialogListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1OpenFilterDialogListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        new FilterDialog(this.page.filterText, this.page.parentShell, this.page.currentAdvLdapBrowser);
    }
}
