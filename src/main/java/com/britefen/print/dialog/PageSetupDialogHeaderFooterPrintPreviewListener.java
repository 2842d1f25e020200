package com.britefen.print.dialog;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Turns the print preview off when selected; the dialog argument is not kept.
 */
class PageSetupDialogHeaderFooterPrintPreviewListener extends SelectionAdapter {
    PageSetupDialogHeaderFooterPrintPreviewListener(final PageSetupDialog dialog) {
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        AdvLdapMainApp.showPrintPreview(false);
    }
}
