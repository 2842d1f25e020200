/*
 * Switches the dialog to its finalizing state: it shows a wait message and moves the progress bar
 * almost to the end.
 */
package com.britefen.progressmonitor;

class SQLInsertExportProgressClosure8 implements Runnable {
    private SQLInsertExportProgress sqlinsertprogress;

    SQLInsertExportProgressClosure8(SQLInsertExportProgress sqlinsertprogress) {
        this.sqlinsertprogress = sqlinsertprogress;
    }

    @Override
    public void run() {
        this.sqlinsertprogress.statusLabel.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
        // Example: with progressMaximum 100 the bar stops at 98. It reaches full only when
        // Closure9 sets it to the bar's maximum.
        this.sqlinsertprogress.progressBar.setSelection(this.sqlinsertprogress.progressMaximum - 2);
    }
}
