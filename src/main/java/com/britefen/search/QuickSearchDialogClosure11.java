/*
 * Runs the search. It copies the search-base text into the dialog, then uses either the attribute
 * filter (tab 0) or the free-text filter (tab 1). In both cases it saves the filter for the
 * connection and opens a results tab in the main browser. The child shell is then closed and
 * disposed.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

class QuickSearchDialogClosure11 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final AdvLdapBrowser browser;
    private final Table table;
    
    QuickSearchDialogClosure11(QuickSearchDialog dialog, AdvLdapBrowser browser, Table table) {
        this.dialog = dialog;
        this.browser = browser;
        this.table = table;
    }

    public void widgetSelected(final SelectionEvent e) {
        // This is read before branching so that both search paths use the combo's current text.
        dialog.searchBase = dialog.searchBaseCombo.getText();

        // On tab 0 the filter string and the table's save-as text are stored before the search
        // runs.
        if (dialog.tabFolder.getSelectionIndex() == 0) {

            browser.textSearch = false;
            ReadWriteFileSingleton.saveConnectionFilter(browser.connectionName, dialog.filterField.getText(), dialog.createSaveAsString(table));

            // If the filter is empty, no search runs, but the filter is still saved and the dialog
            // still closes.
            if (!dialog.filterField.getText().equals("")) {
                // The new results tab becomes the browser's selected tab, and the search asks for
                // every user attribute recorded for this connection.
                browser.tabFolder.setSelection(browser.createTabItem(dialog.searchBase, "Search Results", dialog.searchScope, //$NON-NLS-1$
                        dialog.filterField.getText(), ReadWriteFileSingleton.getAllUserAttr(browser.connectionName), 0, true, null));
            }
        } else if (dialog.tabFolder.getSelectionIndex() == 1) {
            // The text filter is trimmed both when it is saved and when it is searched.
            browser.textSearch = true;

            ReadWriteFileSingleton.saveTextConnectionFilter(browser.connectionName, dialog.textFilterField.getText().trim());
            browser.tabFolder.setSelection(browser.createTabItem(dialog.searchBase, "Search Results", dialog.searchScope, //$NON-NLS-1$
                    dialog.textFilterField.getText().trim(), ReadWriteFileSingleton.getAllUserAttr(browser.connectionName), 0, true, null));
        }

        // Any other tab index runs no search, but the dialog still closes.
        dialog.childShell.close();
        dialog.childShell.dispose();
    }
}
