package com.britefen.print.dialog;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Copies the right footer text into the shared preferences on every keystroke, so there is no
 * separate apply step.
 */
class PageSetupDialogFooterRightListener implements ModifyListener {
    private PageSetupDialog dialog;
    
    PageSetupDialogFooterRightListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void modifyText(final ModifyEvent modifyEvent) {
        ReadWriteFileSingleton.preferences.print_footer_right = this.dialog.footerRightText.getText();
    }
}
