/*
 * A handler that closes the dialog's child shell and then disposes it, without running a search.
 */
package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class QuickSearchDialogClosure12 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    
    QuickSearchDialogClosure12(QuickSearchDialog dialog) {
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent e) {
        dialog.childShell.close();
        dialog.childShell.dispose();
    }
}
