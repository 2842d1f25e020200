package com.britefen.print.dialog;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Copies the left header text into the shared preferences on every keystroke, so there is no
 * separate apply step.
 */
class PageSetupDialogHeaderLeftListener implements ModifyListener {
    private PageSetupDialog dialog;
    
    PageSetupDialogHeaderLeftListener(final PageSetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    @Override
    public void modifyText(final ModifyEvent modifyEvent) {
        ReadWriteFileSingleton.preferences.print_header_left = this.dialog.headerLeftText.getText();
    }
}
