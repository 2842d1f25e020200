/*
 * Shows the finalizing status and sets the bar to two below totalCount; for example, a totalCount
 * of 100 shows 98, and the rest is filled on completion.
 */
package com.britefen.progressmonitor;

final class CsvExportProgressClosure8
implements Runnable {
    private CsvExportProgress progress;

    CsvExportProgressClosure8(CsvExportProgress progress) {
        this.progress = progress;
    }

    public void run() {
        this.progress.statusLabel.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
        this.progress.progressBar.setSelection(this.progress.totalCount - 2);
    }
}
