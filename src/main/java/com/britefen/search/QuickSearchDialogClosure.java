/*
 * A button listener that opens a BrowseSearchBase picker, passing it the dialog's search-base
 * combo, the child shell and the browser.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class QuickSearchDialogClosure extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final AdvLdapBrowser browser;
    
    QuickSearchDialogClosure(QuickSearchDialog dialog, AdvLdapBrowser browser) {
        this.dialog = dialog;
        this.browser = browser;
    }

    public void widgetSelected(SelectionEvent event) {
        // A new picker is built on each click, so it gets the combo as it is at that moment.
        BrowseSearchBase browse = new BrowseSearchBase(dialog.searchBaseCombo, dialog.childShell, browser);
        browse.open();
    }
}
