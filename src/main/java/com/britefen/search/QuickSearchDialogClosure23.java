/*
 * Deletes a row. It removes the clicked button from its join row's button list and passes it to
 * access$1400. If the table held three rows before the delete, it hides the join column again and
 * clears joinColumnAdded.
 */
package com.britefen.search;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;

class QuickSearchDialogClosure23 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure23(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void widgetSelected(SelectionEvent event) {
        Button deleteRow = (Button) event.widget;
        ArrayList<Button> tempButtonList = dialog.joinRowButtons.get((Integer) deleteRow.getData("joinRow"));
        // This is read before access$1400 runs, so the check below uses the count from before the
        // delete. For example, with 3 rows the join column is hidden.
        dialog.rowCount = table.getItemCount();
        tempButtonList.remove(deleteRow);
        QuickSearchDialog.access$1400(dialog, table, deleteRow, true);
        if (dialog.rowCount == 3) {
            dialog.showJoinColumn = false;
            QuickSearchDialog.access$100(dialog, dialog.tableContainer, table);
            table.getParent().layout();
            // Clearing this lets the next add-row click show the join column again.
            dialog.joinColumnAdded = false;
        }
    }
}
