package com.britefen.print.dialog;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Stores whether the header is printed on every page, taken from the checkbox, each time it is
 * toggled.
 */
class PageSetupDialogHeaderOnAllPagesListener extends SelectionAdapter {
    private PageSetupDialog dialog;
    
    PageSetupDialogHeaderOnAllPagesListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        ReadWriteFileSingleton.preferences.headerOnAllPages = this.dialog.headerOnAllPagesButton.getSelection();
    }
}
