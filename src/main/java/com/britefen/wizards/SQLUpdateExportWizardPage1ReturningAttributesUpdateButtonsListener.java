package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SQLUpdateExportWizardPage1ReturningAttributesUpdateButtonsListener implements ModifyListener {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1ReturningAttributesUpdateButtonsListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    /**
     * Each text edit re-runs the wizard's page completion check so Next and Finish track the field
     * contents.
     */
    public void modifyText(ModifyEvent e) {
        this.wizardPage.getContainer().updateButtons();
    }
}
