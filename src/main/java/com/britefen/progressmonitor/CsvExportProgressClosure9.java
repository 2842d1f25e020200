/*
 * Switches the dialog to its finished state: the status shows "File Created" or the error in red,
 * the label shows the record count, and both open buttons are enabled. The cancel button becomes
 * "Close", which CsvExportProgressClosure4 treats as a close request.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

final class CsvExportProgressClosure9
implements Runnable {
    private CsvExportProgress progress;

    CsvExportProgressClosure9(CsvExportProgress progress) {
        this.progress = progress;
    }

    public void run() {
        // errorMessage stays null when no error was recorded, which includes a size-limit stop
        // after reaching the entry limit.
        if (this.progress.errorMessage == null) {
            this.progress.statusLabel.setText("File Created");
        } else {
            this.progress.statusLabel.setText(this.progress.errorMessage);
            this.progress.statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
        }
        this.progress.progressLabel.setText(new StringBuilder("Done... No of records exported : ").append(this.progress.recordCount).toString());
        this.progress.openFileButton.setEnabled(true);
        this.progress.openFolderButton.setEnabled(true);
        this.progress.cancelButton.setText("Close");
        this.progress.progressBar.setSelection(this.progress.progressBar.getMaximum());
    }
}
