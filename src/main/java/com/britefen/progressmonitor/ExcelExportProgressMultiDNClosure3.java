/*
 * Button handler that queues opening the exported file, but only while the button's label ends
 * with the padded "   Open File   " text.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressMultiDNClosure3 extends SelectionAdapter
{
    ExcelExportProgressMultiDN owner;
    
    ExcelExportProgressMultiDNClosure3(final ExcelExportProgressMultiDN owner) {
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // Any other label makes a click do nothing; endsWith means extra text before the padded
        // label still matches.
        if (this.owner.openFileButton.getText().endsWith("   Open File   ")) {
            Display.getDefault().asyncExec(new ExcelExportProgressMultiDNOpenFile(this));
        }
    }
}
