package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportWizardPage1BrowseAttributesComboListener
extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1BrowseAttributesComboListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    public void widgetSelected(SelectionEvent e) {
        // The attribute picker opens only when the placeholder entry is chosen, so picking a real
        // attribute does nothing here.
        if (this.wizardPage.returningAttributesCombo.getText().equals("Select from the List ........")) {
            BrowseAttributeList2 browseAttributeList2 = new BrowseAttributeList2(this.wizardPage.returningAttributesCombo, this.wizardPage.parentShell, this.wizardPage.currentAdvLdapBrowser, null);
        }
    }
}
