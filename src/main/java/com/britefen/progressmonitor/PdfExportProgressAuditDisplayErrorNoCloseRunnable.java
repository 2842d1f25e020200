package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressAuditDisplayErrorNoCloseRunnable implements Runnable
{
    private final Exception exception;
	private PdfExportProgressAudit audit;
	private final String title;

	PdfExportProgressAuditDisplayErrorNoCloseRunnable(PdfExportProgressAudit audit, Exception e,
			String title) {
		this.audit = audit;
		this.exception = e;
		this.title = title;
	}

	/**
	 * LDAP result code 91 marks the export cancelled and errored and opens a reconnect dialog;
	 * any other error gets the error dialog.
	 */
	public void run() {
        if(this.exception instanceof LDAPException && ((LDAPException)this.exception).getResultCode() == LDAPException.CONNECT_ERROR)
        {
            audit.exportDialog.workerCancelled = true;
            audit.exportDialog.removeStatusComposite();
            audit.exportDialog.errorMessage="Connect Error, Please Try Again!!";
            audit.exportDialog.errorOccured = true ;
            ReconnectDialog recon = new ReconnectDialog(Display.getCurrent().getActiveShell());
            recon.open();
        }
        else
        {
            Status errStatus = new Status(IStatus.ERROR, "Plug12", 0, this.exception
                    .getLocalizedMessage(), new Exception(this.exception.toString()));
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception.getLocalizedMessage(), errStatus);
        }
    }
}
