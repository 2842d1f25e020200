/*
 * Handles a pick in a join-operator combo. It writes the choice to column 0 of the combo's row,
 * copies the text into every combo listed under the same join row in joinRowCombos, and then calls
 * access$300.
 */
package com.britefen.search;

import java.util.ArrayList;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class QuickSearchDialogClosure16 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure16(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void widgetSelected(SelectionEvent event) {
        CCombo join = (CCombo) event.widget;
        TableItem tableItem = (TableItem) join.getData("item");
        tableItem.setText(0, join.getText());

        // The join row number stored on the combo selects the group of combos that share this
        // operator.
        ArrayList<CCombo> tempList = dialog.joinRowCombos.get((Integer) join.getData("joinRow"));

        for (int i = 0; i < tempList.size(); i++) {
            CCombo tempCombo = tempList.get(i);
            // Each combo in the group gets the picked text. The row read inside the loop is always
            // the clicked combo's own row.
            tempCombo.setText(join.getText().toString());
            TableItem temp = (TableItem) join.getData("item");
            temp.setText(0, join.getText());
        }

        // This runs only after every combo in the group has been updated.
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);

    }

}
