/*
 * Scope radio handler that sets the dialog's searchScope to 2; createTabItem receives this value
 * when the search runs.
 */
package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class QuickSearchDialogClosure3 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    
    QuickSearchDialogClosure3(QuickSearchDialog dialog) {
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        dialog.searchScope = 2;
    }
}
