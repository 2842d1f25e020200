/*
 * Opens the folder that holds the export file with the system handler, then closes the window in
 * the same way as the open-file task.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class CsvExportProgressMultiDNOpenFolderTask implements Runnable {
    private CsvExportProgressMultiDNClosure2 listener;

    CsvExportProgressMultiDNOpenFolderTask(CsvExportProgressMultiDNClosure2 o) {
        this.listener = o;
    }

    public void run() {
        try {
            File file = null;
            file = new File(this.listener.owner.connectionDO.getExportFileName());
            // getParent returns null for a bare file name with no directory part. Program.launch
            // then throws on the null argument, and the catch shows the error dialog.
            String path = file.getParent();
            Program.launch(path);
            this.listener.owner.processClose();
            this.listener.owner.close();
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.owner.displayError(e, "Folder Open Error");
        }
    }
}
