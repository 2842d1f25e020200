/*
 * Selection listener that passes the schema, the table and true to the dialog's access$400 helper.
 * Note that the constructor takes the schema before the table, which is the reverse of the
 * argument order in other listeners.
 */
package com.britefen.search;

import com.britefen.singletons.SchemaSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

class QuickSearchDialogClosure6 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    private final SchemaSingleton schema;
    
    QuickSearchDialogClosure6(QuickSearchDialog dialog, SchemaSingleton schema, Table table) {
        this.dialog = dialog;
        this.schema = schema;
        this.table = table;
    }

    public void widgetSelected(SelectionEvent event) {
        QuickSearchDialog.access$400(dialog, schema, table, true);
    }
}
