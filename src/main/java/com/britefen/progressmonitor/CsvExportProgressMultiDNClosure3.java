/*
 * Listens on the open-file button. The open task is queued only when the button label ends with
 * the padded "   Open File   " text, so any other label makes the click do nothing.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class CsvExportProgressMultiDNClosure3 extends SelectionAdapter {
    CsvExportProgressMultiDN owner;

    CsvExportProgressMultiDNClosure3(CsvExportProgressMultiDN dn) {
        this.owner = dn;
    }

    public void widgetSelected(SelectionEvent se) {
        if (this.owner.openFileButton.getText().endsWith("   Open File   "))
            Display.getDefault().asyncExec(new CsvExportProgressMultiDNOpenFileTask(this));
    }
}
