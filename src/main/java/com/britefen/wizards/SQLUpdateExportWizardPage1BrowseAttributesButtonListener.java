package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportWizardPage1BrowseAttributesButtonListener
extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1BrowseAttributesButtonListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    /**
     * Opens the attribute picker every time, whatever the combo currently shows, writing the
     * result into the combo.
     */
    public void widgetSelected(SelectionEvent e) {
        BrowseAttributeList2 browseAttributeList2 =  new BrowseAttributeList2(this.wizardPage.returningAttributesCombo, this.wizardPage.parentShell, this.wizardPage.currentAdvLdapBrowser, null);
    }
}
