/*
 * Listener for the open-file button that queues CsvExportProgressClosure3x1 to run on the display
 * thread.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class CsvExportProgressClosure3 extends SelectionAdapter
{
    CsvExportProgress progress;

    CsvExportProgressClosure3(CsvExportProgress progress)
    {
        this.progress = progress;
    }

	public void widgetSelected(SelectionEvent event)
    {
        // Acts only while the label ends with the padded "   Open File   " text; with any other
        // label, clicks do nothing.
        if(progress.openFileButton.getText().endsWith("   Open File   "))
            Display.getDefault().asyncExec(new CsvExportProgressClosure3x1(this));
    }
}
