package com.britefen.wizards;

import com.britefen.search.FilterDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportWizardPage1OpenFilterDialogListener
extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1OpenFilterDialogListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    /**
     * The filter dialog is handed the filter combo and shown by constructing it; no reference is
     * kept.
     */
    public void widgetSelected(SelectionEvent e) {
        FilterDialog filterDialog = new FilterDialog(this.wizardPage.filterCombo, this.wizardPage.parentShell, this.wizardPage.currentAdvLdapBrowser);
    }
}
