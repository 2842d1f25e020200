/*
 * Opens the export file with the system's associated program, then runs the owner's close
 * processing and closes the window. Any exception is printed and shown in an error dialog, and the
 * window stays open.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class CsvExportProgressMultiDNOpenFileTask implements Runnable {
    private CsvExportProgressMultiDNClosure3 listener;

    CsvExportProgressMultiDNOpenFileTask(CsvExportProgressMultiDNClosure3 o) {
        this.listener = o;
    }

    public void run() {
        try {
            String path = this.listener.owner.connectionDO.getExportFileName();
            // Program.launch returns false rather than throwing when no program handles the path,
            // so the window still closes in that case.
            Program.launch(path);
            this.listener.owner.processClose();
            this.listener.owner.close();
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.owner.displayError(e, "Folder Open Error");
        }
    }
}
