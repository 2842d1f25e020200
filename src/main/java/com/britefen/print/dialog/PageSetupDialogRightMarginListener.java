package com.britefen.print.dialog;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the right margin spinner value into the shared print preferences whenever the spinner's
 * selection changes.
 */
class PageSetupDialogRightMarginListener extends SelectionAdapter {
    private PageSetupDialog dialog;
    
    PageSetupDialogRightMarginListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        ReadWriteFileSingleton.preferences.print_margin_right = this.dialog.rightMarginSpinner.getSelection();
    }
}
