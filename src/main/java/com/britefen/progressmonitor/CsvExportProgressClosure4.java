/*
 * Handles the cancel button, whose label sets its role: "Close", set by CsvExportProgressClosure9
 * when the export finishes, closes the dialog, and any other label cancels the export.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class CsvExportProgressClosure4
extends SelectionAdapter {
    private CsvExportProgress progress;

    CsvExportProgressClosure4(CsvExportProgress progress) {
        this.progress = progress;
    }

    public void widgetSelected(SelectionEvent event) {
        if (this.progress.cancelButton.getText().equals("Close")) {
            this.progress.processClose();
            this.progress.close();
        } else {
            // The button is disabled first so that further clicks cannot request a second cancel.
            this.progress.cancelButton.setEnabled(false);
            this.progress.cancel();
        }
    }
}
