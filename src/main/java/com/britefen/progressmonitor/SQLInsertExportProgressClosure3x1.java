/*
 * Opens the export file itself with the program the system associates with it, then closes the
 * progress dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class SQLInsertExportProgressClosure3x1 implements Runnable {
    private SQLInsertExportProgressClosure3 listener;

    SQLInsertExportProgressClosure3x1(SQLInsertExportProgressClosure3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String exportFileName = this.listener.progress.connectionDO.getExportFileName();
            Program.launch(exportFileName);
            // When launching fails, processClose and close are skipped and the error is shown
            // instead.
            this.listener.progress.processClose();
            this.listener.progress.close();
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.progress.displayError(e, "Folder Open Error");

        }
    }
}
