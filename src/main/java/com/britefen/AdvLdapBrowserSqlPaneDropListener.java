package com.britefen;

import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;

/**
 * Drop target on the SQL editor; dropped text is inserted at the caret.
 */
class AdvLdapBrowserSqlPaneDropListener extends DropTargetAdapter {

    /** The browser. */
    private AdvLdapBrowser browser;

    AdvLdapBrowserSqlPaneDropListener(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    public void drop(DropTargetEvent event) {
        if (event.data != null && TextTransfer.getInstance().isSupportedType(event.currentDataType)) {
            this.browser.setTextOnStyleText((String) event.data);
        }
    }
}
