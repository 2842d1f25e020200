/*
 * Button handler that queues opening the folder holding the export file on the default display.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressMultiDNClosure2 extends SelectionAdapter
{
    ExcelExportProgressMultiDN owner;
    
    ExcelExportProgressMultiDNClosure2(final ExcelExportProgressMultiDN owner) {
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // Queued with asyncExec, so the handler returns before the folder is launched.
        Display.getDefault().asyncExec(new ExcelExportProgressMultiDNOpenFolder(this));
    }
}
