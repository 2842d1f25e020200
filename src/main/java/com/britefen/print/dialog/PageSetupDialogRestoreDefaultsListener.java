package com.britefen.print.dialog;

import com.britefen.statics.StaticText;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Restores the default header and footer text; the middle fields are left unchanged.
 */
class PageSetupDialogRestoreDefaultsListener extends SelectionAdapter {
    private PageSetupDialog dialog;
    
    PageSetupDialogRestoreDefaultsListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        // Setting the text fires each field's modify listener, which also writes the default value
        // into the preferences.
        this.dialog.headerLeftText.setText(StaticText.header_footer_default[0]);
        this.dialog.headerRightText.setText(StaticText.header_footer_default[1]);
        this.dialog.footerLeftText.setText(StaticText.header_footer_default[2]);
        this.dialog.footerRightText.setText(StaticText.header_footer_default[3]);
    }
}
