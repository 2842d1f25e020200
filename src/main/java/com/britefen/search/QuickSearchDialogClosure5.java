/*
 * Selection listener that calls access$300 with the table and the dialog's filter field, which is
 * the same call the row editors make after they change the table.
 */
package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

class QuickSearchDialogClosure5 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure5(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void widgetSelected(SelectionEvent event) {
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);
    }

}
