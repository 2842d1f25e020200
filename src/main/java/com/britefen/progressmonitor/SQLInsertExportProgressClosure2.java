/*
 * A selection listener that hands the open-folder action to the UI queue with asyncExec, so the
 * event handler returns before the folder is launched.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class SQLInsertExportProgressClosure2 extends SelectionAdapter {
    SQLInsertExportProgress progress;

    SQLInsertExportProgressClosure2(SQLInsertExportProgress exportProgress) {
        this.progress = exportProgress;
    }

    public void widgetSelected(SelectionEvent e) {
        Display.getDefault().asyncExec(new SQLInsertExportProgressClosure2x1(this));
    }
}
