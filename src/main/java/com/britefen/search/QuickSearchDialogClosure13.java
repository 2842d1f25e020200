/*
 * Handles a pick in a join-type combo. It stores the choice as the dialog's join type, writes it
 * to column 4 of the combo's row and calls access$300. It then copies the same text into each
 * undisposed combo in joinComboList, so all rows show one join type.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class QuickSearchDialogClosure13 extends SelectionAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure13(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void widgetSelected(SelectionEvent event) {
        CCombo typeCombo = (CCombo) event.widget;
        // Each combo holds its table row under the "item" data key.
        TableItem tableItem = (TableItem) typeCombo.getData("item");
        dialog.joinType = typeCombo.getText();
        tableItem.setText(4, dialog.joinType);
        QuickSearchDialog.access$300(dialog, table, dialog.filterField);

        for (int i = 0; i < dialog.joinComboList.size(); i++) {
            // A combo whose row has been removed is disposed, so it is dropped from the list
            // instead of being written to.
            if (!dialog.joinComboList.get(i).isDisposed()) {
                CCombo combo = dialog.joinComboList.get(i);
                combo.setText(typeCombo.getText());
            } else {
                dialog.joinComboList.remove(dialog.joinComboList.get(i));
            }
        }
    }
}
