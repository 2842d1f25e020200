/*
 * Shows an error dialog for a failed CSV export over the progress dialog's parent shell, then
 * closes the progress dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

final class CsvExportProgressClosure11
implements Runnable {
    private CsvExportProgress progress;
    private final Exception exception;

    CsvExportProgressClosure11(CsvExportProgress progress, Exception exception) {
        this.progress = progress;
        this.exception = exception;
    }

    public void run() {
        // Severity 4 is IStatus.ERROR; the exception's toString text is wrapped in a new Exception
        // to serve as the status detail.
        Status status = new Status(4, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
        ErrorDialog.openError(this.progress.parentShell, "CSV Export Error", "Error Occured while exporting records in CSV Format", status);
        this.progress.close();
    }
}
