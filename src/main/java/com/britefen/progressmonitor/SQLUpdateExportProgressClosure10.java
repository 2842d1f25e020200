/*
 * Shows an error dialog for a failed CSV export over the owner's parent shell, then closes the
 * owner.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class SQLUpdateExportProgressClosure10 implements Runnable {
    private SQLUpdateExportProgress owner;
    private final Exception exception;
    
    SQLUpdateExportProgressClosure10(final SQLUpdateExportProgress progress, final Exception exception) {
        this.owner = progress;
        this.exception = exception;
    }
    
    @Override
    public void run() {
        // Severity 4 is the Eclipse error level; the details entry wraps the exception's toString
        // text in a new exception.
        final Status status = new Status(4, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
        ErrorDialog.openError(this.owner.parentShell, "CSV Export Error", "Error Occured while exporting records in CSV Format", status);
        this.owner.close();
    }
}
