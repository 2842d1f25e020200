package com.britefen.wizards;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportWizardPage1BrowseSearchBaseListener
extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1BrowseSearchBaseListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    /**
     * The browse dialog receives the search base combo and writes the chosen base back into it.
     */
    public void widgetSelected(SelectionEvent e) {
        BrowseSearchBase browseSearchBase = new BrowseSearchBase(this.wizardPage.searchBaseCombo, this.wizardPage.parentShell, this.wizardPage.currentAdvLdapBrowser);
        browseSearchBase.open();
    }
}
