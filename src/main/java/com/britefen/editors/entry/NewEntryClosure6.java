/*
 * Opens the search base browsing dialog, handing it the editor's search base text field, child
 * shell and current browser.
 */
package com.britefen.editors.entry;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Class that implements a listener that opens the browse search base dialog.
 *
 */
class NewEntryClosure6 extends SelectionAdapter {
    private NewEntry editor;

    NewEntryClosure6(NewEntry editor) {
        this.editor = editor;
    }

    /**
     * A new dialog object is built on each click, so nothing is carried over between clicks.
     */
    public void widgetSelected(SelectionEvent event) {
        BrowseSearchBase browseSearchBaseWizard = new BrowseSearchBase(this.editor.searchBaseText, this.editor.childShell, this.editor
                .currentAdvLdapBrowser);
        browseSearchBaseWizard.open();
    }
}
