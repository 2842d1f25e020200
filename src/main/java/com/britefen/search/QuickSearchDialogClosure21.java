/*
 * Text-change listener for a row's text field. Every edit is copied into column 6 of the row
 * stored under the field's "item" key, and then access$300 is called with the table and filter
 * field.
 */
package com.britefen.search;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

class QuickSearchDialogClosure21 implements ModifyListener {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure21(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void modifyText(ModifyEvent event) {
        Text objectClass = (Text) event.widget;
        TableItem item = (TableItem) objectClass.getData("item");
        item.setText(6, objectClass.getText());
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);
    }
}
