/*
 * Copies progressText into the progress label on the display thread.
 */
package com.britefen.progressmonitor;

final class CsvExportProgressClosure5
implements Runnable {
    private CsvExportProgress progress;

    CsvExportProgressClosure5(CsvExportProgress progress) {
        this.progress = progress;
    }

    public void run() {
        try {
            // Uses the progress bar as the check that the dialog's widgets are already disposed,
            // and skips the update if so; any other error is only printed.
            if (this.progress.progressBar.isDisposed()) {
                return;
            }
            this.progress.progressLabel.setText(this.progress.progressText);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
