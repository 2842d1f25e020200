/*
 * Text-change listener for a join combo. On each edit it writes the combo text to column 0 of the
 * row stored under its "item" key and calls access$300. It does not update the other combos in the
 * join group.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class QuickSearchDialogClosure17 implements ModifyListener {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure17(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void modifyText(ModifyEvent event) {
        CCombo join = (CCombo) event.widget;
        TableItem tableItem = (TableItem) join.getData("item");
        tableItem.setText(0, join.getText());
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);
    }
}
