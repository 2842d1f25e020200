/*
 * Runnable queued by the open-folder listener. It opens the directory that holds the export file
 * with the desktop's handler, then finishes and closes the dialog; any exception is printed and
 * shown in an error dialog.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class ExcelExportProgressNestedMembersOpenFolder
implements Runnable {
    private ExcelExportProgressNestedMembersClosure2 listener;

    ExcelExportProgressNestedMembersOpenFolder(ExcelExportProgressNestedMembersClosure2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The folder is the parent of the export path; for example, "/tmp/out/users.xlsx"
            // gives "/tmp/out". A path with no parent yields null, which Program.launch rejects
            // with an exception.
            String folder = new File(this.listener.progressMonitor.connectionDO.getExportFileName()).getParent();
            Program.launch(folder);
            this.listener.progressMonitor.processClose();
            this.listener.progressMonitor.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            this.listener.progressMonitor.displayError(exception, "Folder Open Error");
        }
    }
}
