/*
 * Runnable queued by the open-file listener. It opens the export file with the desktop's
 * associated program, then finishes and closes the dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class ExcelExportProgressNestedMembersOpenFile
implements Runnable {
    private ExcelExportProgressNestedMembersClosure3 listener;

    ExcelExportProgressNestedMembersOpenFile(ExcelExportProgressNestedMembersClosure3 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String exportFileName = this.listener.progressMonitor.connectionDO.getExportFileName();
            // Program.launch reports failure by returning false, which is ignored here, so the
            // dialog still closes. Only thrown exceptions reach the error dialog.
            Program.launch(exportFileName);
            this.listener.progressMonitor.processClose();
            this.listener.progressMonitor.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            this.listener.progressMonitor.displayError(exception, "Folder Open Error");
        }
    }
}
