package com.britefen.wizards;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens a directory browser that writes the chosen base DN into the search base field.
 */
class PdfExportWizardPage1BrowseSearchBaseListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1BrowseSearchBaseListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        final BrowseSearchBase browseSearchBase = new BrowseSearchBase(this.page.searchBase, this.page.parentShell, this.page.currentAdvLdapBrowser);
        browseSearchBase.open();
    }
}
