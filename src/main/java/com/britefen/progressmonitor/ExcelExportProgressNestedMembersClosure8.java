/*
 * Runnable that puts the dialog into its finished state once the export ends. It reports success
 * or the recorded error, shows the exported count, and enables the open-file and open-folder
 * buttons.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.widgets.Display;

class ExcelExportProgressNestedMembersClosure8
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;

    ExcelExportProgressNestedMembersClosure8(ExcelExportProgressNestedMembers progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void run() {
        // A null errorMessage means success. Otherwise the message replaces the status text and is
        // drawn in system color 3.
        if (this.progressMonitor.errorMessage == null) {
            this.progressMonitor.statusLabel.setText("File Created");
        } else {
            this.progressMonitor.statusLabel.setText(this.progressMonitor.errorMessage);
            this.progressMonitor.statusLabel.setForeground(Display.getCurrent().getSystemColor(3));
        }
        this.progressMonitor.progressLabel.setText("Done... No of records exported : " + this.progressMonitor.exportedCount);
        this.progressMonitor.openFileButton.setEnabled(true);
        this.progressMonitor.openFolderButton.setEnabled(true);
        // Relabelling the button "Close" switches ExcelExportProgressNestedMembersClosure4 from
        // cancelling the export to closing the dialog.
        this.progressMonitor.closeButton.setText("Close");
        this.progressMonitor.progressBar.setSelection(this.progressMonitor.progressBar.getMaximum());
    }
}
