/*
 * A selection listener that queues the open-file action with asyncExec, but only while the button
 * shows its open-file label.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class SQLInsertExportProgressClosure3 extends SelectionAdapter {
    SQLInsertExportProgress progress;

    SQLInsertExportProgressClosure3(SQLInsertExportProgress exportProgress) {
        this.progress = exportProgress;
    }

    public void widgetSelected(SelectionEvent e) {
        // The check is on the end of the padded label text, so any other button text makes the
        // click do nothing.
        if (this.progress.openFileButton.getText().endsWith("   Open File   ")) {
            Display.getDefault().asyncExec(new SQLInsertExportProgressClosure3x1(this));
        }
    }
}
