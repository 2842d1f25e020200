/*
 * Reports an export error without closing the export: only result code 91 from an LDAP exception
 * closes the progress shell and opens a reconnect dialog. Every other LDAP code, and every
 * non-LDAP exception, gets an Eclipse error dialog, and the progress shell stays open. The dialog
 * uses the given title, the localized message as text and the exception's toString as details.
 */
package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class SQLUpdateExportProgressClosure7 implements Runnable {
    private SQLUpdateExportProgress owner;
    private final Exception exception;
    private final String title;
    
    SQLUpdateExportProgressClosure7(final SQLUpdateExportProgress progress, final Exception exception, final String title) {
        this.owner = progress;
        this.exception = exception;
        this.title = title;
    }
    
    @Override
    public void run() {
        if (this.exception instanceof LDAPException) {
            final LDAPException e = (LDAPException)this.exception;
            // Result code 91: the server connection was lost
            if (e.getResultCode() == 91) {
                // The reconnect dialog is parented to the shell that is active before the progress
                // shell closes.
                final ReconnectDialog dialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
                this.owner.shell.close();
                dialog.open();
            }
            else {
                // Here, unlike the variant that always closes, the progress shell stays open after
                // the dialog.
                final Status status = new Status(4, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
                ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception.getLocalizedMessage(), status);
            }
        }
        else {
            final Status status = new Status(4, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception.getLocalizedMessage(), status);
        }
    }
}
