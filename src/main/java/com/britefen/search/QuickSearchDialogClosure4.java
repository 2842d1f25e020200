/*
 * Resize listener that calls access$100 with the dialog's table container and the table each time
 * the watched control changes size.
 */
package com.britefen.search;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Table;

class QuickSearchDialogClosure4 extends ControlAdapter {
    private QuickSearchDialog dialog;
    private final Table table;
    
    QuickSearchDialogClosure4(QuickSearchDialog dialog, Table table) {
        this.dialog = dialog;
        this.table = table;
    }

    public void controlResized(ControlEvent event) {
        QuickSearchDialog.access$100(dialog, dialog.tableContainer, table);
    }
}
