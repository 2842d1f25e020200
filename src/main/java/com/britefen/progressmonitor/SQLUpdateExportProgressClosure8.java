/*
 * Shows the finalizing message and moves the progress bar almost to the end while the export is
 * completed.
 */
package com.britefen.progressmonitor;

class SQLUpdateExportProgressClosure8 implements Runnable {
    private SQLUpdateExportProgress owner;
    
    SQLUpdateExportProgressClosure8(final SQLUpdateExportProgress progress) {
        this.owner = progress;
    }
    
    @Override
    public void run() {
        this.owner.statusLabel.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
        // The bar is set two steps below totalCount; for 100 that is 98.
        this.owner.progressBar.setSelection(this.owner.totalCount - 2);
    }
}
