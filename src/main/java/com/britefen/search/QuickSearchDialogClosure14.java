/*
 * Typing version of the join-type selection listener. On each text change it stores the combo text
 * as the dialog's join type, writes it to column 4 of the linked row and calls access$300. It does
 * not copy the value to the other combos.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class QuickSearchDialogClosure14 implements ModifyListener {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure14(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void modifyText(ModifyEvent event) {
        CCombo typeCombo = (CCombo) event.widget;
        TableItem tableItem = (TableItem) typeCombo.getData("item");
        dialog.joinType = typeCombo.getText();
        tableItem.setText(4, dialog.joinType);
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);
    }
}
