/*
 * Copies the page setup dialog's portrait button state into the shared print_portrait preference
 * each time that button fires a selection event.
 */
package com.britefen.print.dialog;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PageSetupDialogPortraitListener extends SelectionAdapter {
    private PageSetupDialog dialog;
    
    PageSetupDialogPortraitListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        ReadWriteFileSingleton.preferences.print_portrait = this.dialog.portraitButton.getSelection();
    }
}
