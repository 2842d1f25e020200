/*
 * Adds a row. It inserts a table row right below the clicked button's row and fills it through
 * access$1800, using the button's join row number. The first time the table has rows, it shows the
 * join column. It finishes by calling access$300 on the table and filter field.
 */
package com.britefen.search;

import com.britefen.singletons.SchemaSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class QuickSearchDialogClosure22 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    private final SchemaSingleton schema;
    
    QuickSearchDialogClosure22(QuickSearchDialog dialog, Table table, SchemaSingleton schema) {
        this.dialog = dialog;
        this.table = table;
        this.schema = schema;
    }

    public void widgetSelected(SelectionEvent event) {
        Button addRow = (Button) event.widget;
        TableItem tableItem = (TableItem) addRow.getData("item");

        int index = table.indexOf(tableItem);

        // Index + 1 puts the new row right after the clicked one. For example, clicking row 2
        // creates row 3 and moves the later rows down.
        TableItem newTableItem = new TableItem(table, SWT.NONE, index + 1);

        //Create the new Row
        QuickSearchDialog.access$1800(dialog, table, schema, newTableItem, true, (Integer) addRow.getData("joinRow"), null, null, null, null, true);
        // rowCount is taken after the insert, so it is at least 1 here. Only joinColumnAdded stops
        // the join column from being added again.
        dialog.rowCount = table.getItemCount();
        if (dialog.rowCount > 0 && !dialog.joinColumnAdded) {
            dialog.showJoinColumn = true;
            dialog.joinColumnAdded = true;
            QuickSearchDialog.access$100(dialog, dialog.tableContainer, table);
            // The parent is laid out again after access$100, so the display reflects the join
            // column change.
            table.getParent().layout();
        }
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);
    }
}
