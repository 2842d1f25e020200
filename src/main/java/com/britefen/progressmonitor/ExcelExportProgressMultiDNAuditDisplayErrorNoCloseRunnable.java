package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Error handler on the display thread: non-LDAP errors get a dialog and result code 91 means
 * connect error.
 */
class ExcelExportProgressMultiDNAuditDisplayErrorNoCloseRunnable implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;
    private final Exception error;
    private final String title;

    ExcelExportProgressMultiDNAuditDisplayErrorNoCloseRunnable(ExcelExportProgressMultiDNAudit audit, Exception exception, String str) {
        this.audit = audit;
        this.error = exception;
        this.title = str;
    }

    @Override
    public void run() {
        // Every error but LDAP result code 91 gets the error dialog.
        if (!(this.error instanceof LDAPException) || ((LDAPException) this.error).getResultCode() != LDAPException.CONNECT_ERROR) {
            Status status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
        } else {
            // Setting workerCancelled stops the worker loops before the reconnect dialog opens.
            this.audit.exportDialog.workerCancelled = true;
            this.audit.exportDialog.removeStatusComposite();
            this.audit.exportDialog.errorMessage = "Connect Error, Please Try Again!!";
            this.audit.exportDialog.errorOccured = true;
            new ReconnectDialog(Display.getCurrent().getActiveShell()).open();
        }
    }
}
