/*
 * Removes a join group. The clicked button's data links it to a join row number, three table rows
 * ("item", "item1", "item2") and a combo. It runs access$1400 on each button recorded for that
 * join row, drops the group from joinRowButtons, and removes and disposes the rows, the combo and
 * the button. It then decrements joinRowCount and calls access$300.
 */
package com.britefen.search;

import java.util.ArrayList;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class QuickSearchDialogClosure15 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure15(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void widgetSelected(SelectionEvent event) {
        Button removeRow = (Button) event.widget;
        ArrayList<Button> tempButtonList = dialog.joinRowButtons.get(removeRow.getData("joinRow"));
        // A join row with no recorded buttons skips the restore loop.
        if (tempButtonList != null) {
            for (int i = 0; i < tempButtonList.size(); i++) {
                Button restoreButton = tempButtonList.get(i);
                QuickSearchDialog.access$1400(dialog, table, restoreButton, true);
            }
        }

        dialog.joinRowButtons.remove(removeRow.getData("joinRow"));
        // Each index is looked up just before its removal, because each removal shifts the rows
        // after it up by one.
        table.remove(table.indexOf((TableItem) removeRow.getData("item")));
        table.remove(table.indexOf((TableItem) removeRow.getData("item1")));
        table.remove(table.indexOf((TableItem) removeRow.getData("item2")));
        // The combo leaves joinComboList before it is disposed, so the join-type listener stops
        // writing to it.
        dialog.joinComboList.remove((CCombo) removeRow.getData("combo"));
        ((CCombo) removeRow.getData("combo")).dispose();
        ((TableItem) removeRow.getData("item")).dispose();
        ((TableItem) removeRow.getData("item1")).dispose();
        ((TableItem) removeRow.getData("item2")).dispose();
        removeRow.dispose();
        dialog.joinRowCount--;
        // This is called last, so it sees the table without the removed rows.
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);
    }
}
