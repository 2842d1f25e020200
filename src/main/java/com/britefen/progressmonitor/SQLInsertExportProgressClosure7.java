/*
 * Reports an export error on the UI thread, the same way Closure6 does, except that only an LDAP
 * connect error closes the progress shell. All other errors show an error dialog and leave the
 * shell open.
 */
package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class SQLInsertExportProgressClosure7 implements Runnable {

    private final Exception error;
    private final String dialogTitle;
    private SQLInsertExportProgress sqlinsertprogress;

    SQLInsertExportProgressClosure7(SQLInsertExportProgress sqlinsertprogress, Exception exception, String dialogTitle) {

        this.sqlinsertprogress = sqlinsertprogress;
        this.error = exception;
        this.dialogTitle = dialogTitle;
    }

    @Override
    public void run() {

        // A connection error closes the shell and opens the reconnect dialog; other errors
        // show an error dialog.
        if (this.error instanceof LDAPException) {
            LDAPException ldapEx = (LDAPException) this.error;
            if (ldapEx.getResultCode() == LDAPException.CONNECT_ERROR) {
                // The reconnect dialog is parented to the active shell, which is taken before the
                // progress shell is closed.
                ReconnectDialog dialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
                this.sqlinsertprogress.shell.close();
                dialog.open();
            } else {
                Status status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));

                // In this branch the shell stays open after the dialog, unlike the matching branch
                // in Closure6.
                ErrorDialog.openError(Display.getCurrent().getActiveShell(), dialogTitle, this.error.getLocalizedMessage(), status);
            }
        } else {

            Status status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));

            // Non-LDAP exceptions also leave the progress shell open once the error dialog is
            // dismissed.
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), dialogTitle, this.error.getLocalizedMessage(), status);
        }
    }
}
