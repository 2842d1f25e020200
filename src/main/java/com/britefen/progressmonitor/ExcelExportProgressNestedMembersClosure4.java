/*
 * Selection listener for the close button, which has two roles. When its text is "Close", set by
 * ExcelExportProgressNestedMembersClosure8 at the end of an export, it finishes and closes the
 * dialog. Any other text means the export is running, so the click cancels it.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExcelExportProgressNestedMembersClosure4 extends SelectionAdapter {
    private ExcelExportProgressNestedMembers progressMonitor;

    ExcelExportProgressNestedMembersClosure4(ExcelExportProgressNestedMembers progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        if (this.progressMonitor.closeButton.getText().equals("Close")) {
            this.progressMonitor.processClose();
            this.progressMonitor.close();
        } else {
            // The button is disabled before cancel() so a second click cannot request cancellation
            // again.
            this.progressMonitor.closeButton.setEnabled(false);
            this.progressMonitor.cancel();
        }
    }
}
