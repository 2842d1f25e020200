/*
 * Text-change version of the column-2 selection listener. Each edit in the combo is copied into
 * column 2 of the row stored under its "item" key, and then access$300 is called with the table
 * and filter field.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class QuickSearchDialogClosure19 implements ModifyListener {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure19(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void modifyText(ModifyEvent event) {
        CCombo typeCombo = (CCombo) event.widget;
        TableItem tableItem = (TableItem) typeCombo.getData("item");
        tableItem.setText(2, typeCombo.getText());
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);
    }
}
