/*
 * Handles the dialog's cancel button. The button's current label decides whether a click closes
 * the finished export or cancels the running one.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportProgressClosure4 extends SelectionAdapter {
    private SQLInsertExportProgress sqlinsertprogress;

    SQLInsertExportProgressClosure4(SQLInsertExportProgress sqlinsertprogress) {
        this.sqlinsertprogress = sqlinsertprogress;
    }

    public void widgetSelected(SelectionEvent e) {
        // The same button closes the dialog once done, else cancels the export
        if (this.sqlinsertprogress.cancelButton.getText().equals("Close")) {
            this.sqlinsertprogress.processClose();
            this.sqlinsertprogress.close();
        } else {
            // The button is disabled before cancel is called, so further clicks cannot request
            // cancellation again.
            this.sqlinsertprogress.cancelButton.setEnabled(false);
            this.sqlinsertprogress.cancel();
        }
    }
}
