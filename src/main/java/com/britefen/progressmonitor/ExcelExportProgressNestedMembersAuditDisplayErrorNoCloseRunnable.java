package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * UI-thread error handler that treats a lost connection differently from other errors.
 */
class ExcelExportProgressNestedMembersAuditDisplayErrorNoCloseRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;
    private final Exception error;
    private final String title;

    ExcelExportProgressNestedMembersAuditDisplayErrorNoCloseRunnable(final ExcelExportProgressNestedMembersAudit audit, final Exception error, final String title) {
        this.audit = audit;
        this.error = error;
        this.title = title;
    }

    @Override
    public void run() {
        // LDAP errors with code 91 get the reconnect handling. All other errors reach the generic
        // dialog.
        if (this.error instanceof LDAPException && ((LDAPException)this.error).getResultCode() == LDAPException.CONNECT_ERROR) {
            // Marking the worker cancelled makes the running pass stop and clean up before the
            // user reconnects.
            this.audit.auditExportDialog.workerCancelled = true;
            this.audit.auditExportDialog.removeStatusComposite();
            this.audit.auditExportDialog.errorMessage = "Connect Error, Please Try Again!!";
            this.audit.auditExportDialog.errorOccured = true;
            final ReconnectDialog reconnect = new ReconnectDialog(Display.getCurrent().getActiveShell());
            reconnect.open();
        }
        else {
            final Status status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
        }
    }
}
