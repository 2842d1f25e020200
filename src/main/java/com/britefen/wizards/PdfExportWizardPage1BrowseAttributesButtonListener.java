package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the attribute picker, which writes into the returning-attributes combo.
 */
class PdfExportWizardPage1BrowseAttributesButtonListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1BrowseAttributesButtonListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        new BrowseAttributeList2(this.page.returningAttributes, this.page.parentShell, this.page.currentAdvLdapBrowser, null);
    }
}
