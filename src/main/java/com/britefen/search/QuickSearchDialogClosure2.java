/*
 * Scope radio handler that sets the dialog's searchScope to 1; this value is later passed to
 * createTabItem when the search runs.
 */
package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class QuickSearchDialogClosure2 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    
    QuickSearchDialogClosure2(QuickSearchDialog dialog) {
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        dialog.searchScope = 1;
    }
}
