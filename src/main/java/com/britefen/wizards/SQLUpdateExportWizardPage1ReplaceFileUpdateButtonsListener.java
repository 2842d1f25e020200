package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportWizardPage1ReplaceFileUpdateButtonsListener extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1ReplaceFileUpdateButtonsListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    /**
     * A selection change re-runs the page completion check so Next and Finish reflect the new
     * state.
     */
    public void widgetSelected(SelectionEvent e) {
        this.wizardPage.getContainer().updateButtons();
    }
}
