/*
 * Selection listener for a combo linked to a row by its "item" key. The chosen text goes into
 * column 4, the join-type column, but dialog.joinType is not changed, unlike in the join-type
 * listeners. access$300 follows.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class QuickSearchDialogClosure20 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure20(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void widgetSelected(SelectionEvent event) {
        CCombo typeCombo = (CCombo) event.widget;
        TableItem tableItem = (TableItem) typeCombo.getData("item");
        tableItem.setText(4, typeCombo.getText());
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);
    }
}
