/*
 * Reports an export error on the UI thread. An LDAP connect error closes the progress shell and
 * opens a reconnect dialog. Any other LDAP error, or any non-LDAP exception, shows an error dialog
 * with the given title and then closes the progress shell. Every branch ends with the progress
 * shell closed.
 */
package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class SQLInsertExportProgressClosure6 implements Runnable {

    private final Exception error;
    private final String dialogTitle;
    private SQLInsertExportProgress sqlinsertprogress;

    SQLInsertExportProgressClosure6(SQLInsertExportProgress sqlinsertprogress, Exception exception, String dialogTitle) {
        this.sqlinsertprogress = sqlinsertprogress;
        this.error = exception;
        this.dialogTitle = dialogTitle;
    }

    @Override
    public void run() {

        // A connection error opens the reconnect dialog; other errors are reported and the
        // shell is closed.
        if (this.error instanceof LDAPException) {
            LDAPException ldapEx = (LDAPException) this.error;
            if (ldapEx.getResultCode() == LDAPException.CONNECT_ERROR) {
                // The reconnect dialog is created on the active shell first, and the progress
                // shell is closed before it opens.
                ReconnectDialog dialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
                this.sqlinsertprogress.shell.close();
                dialog.open();
            } else {
                // The localized message is used both as the status message and as the dialog text.
                // The status detail carries error.toString().
                Status status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
                ErrorDialog.openError(Display.getCurrent().getActiveShell(), dialogTitle, this.error.getLocalizedMessage(), status);
                // The shell closes only after the modal error dialog has been dismissed.
                this.sqlinsertprogress.shell.close();
            }
        } else {
            Status status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), dialogTitle, this.error.getLocalizedMessage(), status);
            // Non-LDAP exceptions get the same dialog as LDAP errors other than connect errors,
            // followed by closing the shell.
            this.sqlinsertprogress.shell.close();
        }
    }
}
