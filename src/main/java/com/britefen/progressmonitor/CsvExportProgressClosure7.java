/*
 * Reports an export error and leaves the progress dialog open, except when the connection is lost.
 * A connection-lost LDAPException closes the progress shell and opens a reconnect dialog. Every
 * other exception gets a generic error dialog with the caller's title.
 */
package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

final class CsvExportProgressClosure7
implements Runnable {
    private CsvExportProgress progress;
    private final Exception exception;
    private final String title;

    CsvExportProgressClosure7(CsvExportProgress progress, Exception exception, String string) {
        this.progress = progress;
        this.exception = exception;
        this.title = string;
    }

    public void run() {
        if (this.exception instanceof LDAPException) {
            LDAPException exception = (LDAPException)this.exception;
            // Result code 91: connection to the server lost
            if (exception.getResultCode() == 91) {
                Shell parentShell = Display.getCurrent().getActiveShell();
                ReconnectDialog reconnectDialog = new ReconnectDialog(parentShell);
                // The progress shell closes before the reconnect dialog opens, and the return
                // skips the generic error dialog.
                this.progress.shell.close();
                reconnectDialog.open();
                return;
            }
        }
        // Any other error, other LDAP result codes included, gets the generic error dialog.
        Status status = new Status(4, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
        // Unlike the reconnect path, this one leaves the progress shell open.
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception.getLocalizedMessage(), status);
    }
}
