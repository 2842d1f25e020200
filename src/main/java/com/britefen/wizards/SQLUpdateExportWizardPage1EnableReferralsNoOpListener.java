package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportWizardPage1EnableReferralsNoOpListener
extends SelectionAdapter {
    SQLUpdateExportWizardPage1EnableReferralsNoOpListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
    }

    /**
     * Selection is deliberately ignored; this handler performs no action.
     */
    public void widgetSelected(SelectionEvent e) {
    }
}
