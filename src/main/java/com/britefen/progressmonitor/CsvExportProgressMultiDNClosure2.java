/*
 * Listens on the open-folder button. A click only queues the open-folder task on the default
 * display, so the work runs after this event handler has returned.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class CsvExportProgressMultiDNClosure2 extends SelectionAdapter {
    CsvExportProgressMultiDN owner;

    CsvExportProgressMultiDNClosure2(CsvExportProgressMultiDN dn) {
        this.owner = dn;
    }

    public void widgetSelected(SelectionEvent se) {
        Display.getDefault().asyncExec(new CsvExportProgressMultiDNOpenFolderTask(this));
    }
}
