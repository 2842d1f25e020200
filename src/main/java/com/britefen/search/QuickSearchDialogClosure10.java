/*
 * Resets the quick-search dialog. It empties the filter table and passes the table and schema to
 * access$700, then clears the search-base choices, selects the default scope button again and
 * clears the connection's stored CSV data.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

class QuickSearchDialogClosure10 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    private final SchemaSingleton schema;
    private final AdvLdapBrowser browser;
    
    QuickSearchDialogClosure10(QuickSearchDialog dialog, Table table, SchemaSingleton schema, AdvLdapBrowser browser) {
        this.dialog = dialog;
        this.table = table;
        this.schema = schema;
        this.browser = browser;
    }

    public void widgetSelected(SelectionEvent e) {
        // The table is cleared first, so access$700 gets an empty table.
        dialog.clearTable(table);
        QuickSearchDialog.access$700(dialog, table, schema);
        dialog.searchBaseCombo.removeAll();
        // SWT does not deselect sibling radio buttons when setSelection is called, so both buttons
        // are set explicitly.
        dialog.alternateScopeButton.setSelection(false);
        dialog.defaultScopeButton.setSelection(true);
        // The CSV data is keyed by the browser's connection name.
        ReadWriteFileSingleton.clearCsvData(browser.connectionName);
    }
}
