package com.britefen.print.dialog;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Copies the left footer text into the shared preferences on every keystroke, so there is no
 * separate apply step.
 */
class PageSetupDialogFooterLeftListener implements ModifyListener {
    private PageSetupDialog dialog;
    
    PageSetupDialogFooterLeftListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void modifyText(final ModifyEvent modifyEvent) {
        ReadWriteFileSingleton.preferences.print_footer_left = this.dialog.footerLeftText.getText();
    }
}
