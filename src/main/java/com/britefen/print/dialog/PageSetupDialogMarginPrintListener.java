package com.britefen.print.dialog;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Turns the print preview on when selected; the dialog argument is not kept.
 */
class PageSetupDialogMarginPrintListener extends SelectionAdapter {
    PageSetupDialogMarginPrintListener(final PageSetupDialog dialog) {
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        AdvLdapMainApp.showPrintPreview(true);
    }
}
