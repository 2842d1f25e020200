package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the attribute picker only when the combo shows the "Select from the List" entry.
 */
class PdfExportWizardPage1BrowseAttributesComboListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1BrowseAttributesComboListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        // This string must match the combo's item text exactly, or the picker never opens.
        if (this.page.returningAttributes.getText().equals("Select from the List ........")) {
            new BrowseAttributeList2(this.page.returningAttributes, this.page.parentShell, this.page.currentAdvLdapBrowser, null);
        }
    }
}
