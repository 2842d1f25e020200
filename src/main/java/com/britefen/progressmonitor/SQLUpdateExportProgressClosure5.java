/*
 * Copies the owner's current progress message into the progress label, on the UI thread.
 */
package com.britefen.progressmonitor;

class SQLUpdateExportProgressClosure5 implements Runnable {
    private SQLUpdateExportProgress owner;
    
    SQLUpdateExportProgressClosure5(final SQLUpdateExportProgress progress) {
        this.owner = progress;
    }
    
    @Override
    public void run() {
        try {
            // Once the progress bar is disposed, the dialog is treated as gone and the label is
            // left alone.
            if (this.owner.progressBar.isDisposed()) {
                return;
            }
            // Any other failure during the update is printed and swallowed, so a late update
            // cannot break the event loop.
            this.owner.progressLabel.setText(this.owner.progressMessage);
        }
        catch (Exception ex) {
            final Exception e = ex;
            e.printStackTrace();
        }
    }
}
