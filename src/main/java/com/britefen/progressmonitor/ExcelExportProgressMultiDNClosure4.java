/*
 * Handler for a two-role button: with the label "Close" it finishes and closes the dialog,
 * otherwise it cancels the running export.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExcelExportProgressMultiDNClosure4 extends SelectionAdapter
{
    private ExcelExportProgressMultiDN owner;
    
    ExcelExportProgressMultiDNClosure4(final ExcelExportProgressMultiDN owner) {
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        if (this.owner.closeButton.getText().equals("Close")) {
            this.owner.processClose();
            this.owner.close();
            return;
        }
        // Disabled first, so a second click cannot request another cancel while one is under way.
        this.owner.closeButton.setEnabled(false);
        this.owner.cancel();
    }
}
