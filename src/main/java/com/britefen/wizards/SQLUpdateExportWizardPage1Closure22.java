package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportWizardPage1Closure22
extends SelectionAdapter {
    SQLUpdateExportWizardPage1Closure22(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
    }

    /**
     * Selection is deliberately ignored; this handler performs no action.
     */
    public void widgetSelected(SelectionEvent e) {
    }
}
