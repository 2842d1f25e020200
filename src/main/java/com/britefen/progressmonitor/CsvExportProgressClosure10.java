/*
 * Fills the progress bar to its maximum; this touches an SWT widget, so it has to run on the
 * display thread.
 */
package com.britefen.progressmonitor;

final class CsvExportProgressClosure10
implements Runnable {
    private CsvExportProgress progress;

    CsvExportProgressClosure10(CsvExportProgress progress) {
        this.progress = progress;
    }

    public void run() {
        this.progress.progressBar.setSelection(this.progress.progressBar.getMaximum());
    }
}
