/*
 * Shows an export error to the user and then closes the progress shell. When the error is an LDAP
 * exception with result code 91, it offers a reconnect dialog instead. Any other exception gets an
 * Eclipse error dialog whose details hold the exception text. Both paths close the progress shell,
 * so the export dialog never stays open after this runs.
 */
package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class SQLUpdateExportProgressClosure6 implements Runnable {
    private SQLUpdateExportProgress owner;
    private final Exception exception;
    private final String title;
    
    SQLUpdateExportProgressClosure6(final SQLUpdateExportProgress progress, final Exception exception, final String title) {
        this.owner = progress;
        this.exception = exception;
        this.title = title;
    }
    
    @Override
    public void run() {
        // The result code is tested here and again inside, so the inner check always holds on this
        // path.
        if (this.exception instanceof LDAPException && ((LDAPException)this.exception).getResultCode() == 91) {
            final LDAPException e = (LDAPException)this.exception;
            // Result code 91: the server connection was lost
            if (e.getResultCode() == 91) {
                // The reconnect dialog takes its parent from the active shell before the progress
                // shell is closed, then opens after the close.
                final ReconnectDialog dialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
                this.owner.shell.close();
                dialog.open();
            }
        }
        else {
            // The error dialog is opened before the shell closes, and the shell closes once that
            // call returns.
            final Status status = new Status(4, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception.getLocalizedMessage(), status);
            this.owner.shell.close();
        }
    }
}
