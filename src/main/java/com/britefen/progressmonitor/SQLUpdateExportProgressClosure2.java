/*
 * Button listener that defers opening the export file's folder to a later turn of the UI event
 * loop.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class SQLUpdateExportProgressClosure2 extends SelectionAdapter {
    SQLUpdateExportProgress owner;
    
    SQLUpdateExportProgressClosure2(final SQLUpdateExportProgress progress) {
        super();
        this.owner = progress;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // The selection handler returns at once; the folder is opened by the queued runnable.
        Display.getDefault().asyncExec(new SQLUpdateExportProgressClosure2x1(this));
    }
}
