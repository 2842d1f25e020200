/*
 * A UI runnable that copies the current recordCountText into the record count label.
 */
package com.britefen.progressmonitor;

class SQLInsertExportProgressClosure5 implements Runnable {
    private SQLInsertExportProgress sqlinsertprogress;

    SQLInsertExportProgressClosure5(SQLInsertExportProgress sqlinsertprogress) {
        this.sqlinsertprogress = sqlinsertprogress;
    }

    @Override
    public void run() {
        try {
            // A disposed progress bar is taken to mean the dialog is gone, so the update is
            // skipped. Any other failure is only printed.
            if (this.sqlinsertprogress.progressBar.isDisposed())
                return;
            this.sqlinsertprogress.recordCountLabel.setText(this.sqlinsertprogress.recordCountText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
