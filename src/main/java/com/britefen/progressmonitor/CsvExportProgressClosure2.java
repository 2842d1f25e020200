/*
 * Button listener that hands opening the export folder to CsvExportProgressClosure2x1 through
 * Display.getDefault().asyncExec, so the work runs after the selection event returns.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class CsvExportProgressClosure2 extends SelectionAdapter
{
    CsvExportProgress progress;

    CsvExportProgressClosure2(CsvExportProgress progress)
    {
        this.progress = progress;
    }

	public void widgetSelected(SelectionEvent event)
    {
        Display.getDefault().asyncExec(new CsvExportProgressClosure2x1(this));
    }
}
