/*
 * Shows a modal error dialog for a failed export, parented to progress.parentShell, and then
 * closes the progress dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class SQLInsertExportProgressClosure10 implements Runnable {
    private final Exception error;
    private SQLInsertExportProgress sqlinsertprogress;

    SQLInsertExportProgressClosure10(SQLInsertExportProgress sqlinsertprogress, Exception exception) {
        this.sqlinsertprogress = sqlinsertprogress;
        this.error = exception;
    }

    @Override
    public void run() {
        String dialogTitle = "CSV Export Error";
        Status status;
        // The status detail wraps a new Exception built from error.toString(), so it shows the
        // exception class and message. The dialog's main text stays fixed.
        status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(
                this.error.toString()));

        ErrorDialog.openError(this.sqlinsertprogress.parentShell, dialogTitle, "Error Occured while exporting records in CSV Format",
                status);
        // ErrorDialog.openError blocks until the user dismisses it, so the progress dialog closes
        // only after that.
        this.sqlinsertprogress.close();
    }
}
