package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportWizardPage1FormatDateTimeListener
extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1FormatDateTimeListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    /**
     * Writes the checkbox state straight into the shared preferences, so it applies beyond this
     * wizard.
     */
    public void widgetSelected(SelectionEvent e) {
        ReadWriteFileSingleton.preferences.formatDateTime = this.wizardPage.formatDateTimeButton.getSelection();
    }
}
