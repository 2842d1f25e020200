/*
 * Opens the directory that holds the export file with the system's default program, then closes
 * the progress dialog.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class SQLInsertExportProgressClosure2x1 implements Runnable {
    private SQLInsertExportProgressClosure2 listener;

    SQLInsertExportProgressClosure2x1(SQLInsertExportProgressClosure2 listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            // Opens the folder containing the export file
            File f = new File(this.listener.progress.connectionDO.getExportFileName());
            Program.launch(f.getParent());
            // processClose runs before close. If the launch or either call throws, the error is
            // shown with displayError and close is skipped.
            this.listener.progress.processClose();
            this.listener.progress.close();
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.progress.displayError(e, "Folder Open Error");
        }
    }
}
