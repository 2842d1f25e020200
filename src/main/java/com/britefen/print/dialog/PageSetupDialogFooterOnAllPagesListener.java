package com.britefen.print.dialog;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Stores whether the footer is printed on every page, taken from the checkbox, each time it is
 * toggled.
 */
class PageSetupDialogFooterOnAllPagesListener extends SelectionAdapter {
    private PageSetupDialog dialog;
    
    PageSetupDialogFooterOnAllPagesListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        ReadWriteFileSingleton.preferences.footerOnAllPages = this.dialog.footerOnAllPagesButton.getSelection();
    }
}
