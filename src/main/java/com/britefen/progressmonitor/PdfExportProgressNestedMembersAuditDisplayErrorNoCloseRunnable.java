package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersAuditDisplayErrorNoCloseRunnable implements Runnable {

	private PdfExportProgressNestedMembersAudit audit;
	private final Exception exception;
	private final String title;
	
	PdfExportProgressNestedMembersAuditDisplayErrorNoCloseRunnable(PdfExportProgressNestedMembersAudit audit, Exception exception, String title){
		this.audit = audit;
		this.exception = exception;
		this.title = title;
	}
	
	/**
	 * A connect error cancels the worker, records the error and offers a reconnect instead of an
	 * error dialog.
	 */
	public void run() {
		// Any other error, other LDAP result codes included, gets the error dialog.
		if (exception instanceof LDAPException && ((LDAPException) exception).getResultCode() == LDAPException.CONNECT_ERROR) {
			audit.exportDialog.workerCancelled = true;
			audit.exportDialog.removeStatusComposite();
			audit.exportDialog.errorMessage = "Connect Error, Please Try Again!!";
			audit.exportDialog.errorOccured = true;
			ReconnectDialog rediag = new ReconnectDialog(
					Display.getCurrent()
							.getActiveShell());
			rediag.open();
			return;
		} else {
			Status myStatus = new Status(IStatus.ERROR, "Plug12", 0, exception
					.getLocalizedMessage(), new Exception(exception
					.toString()));
			ErrorDialog.openError(Display.getCurrent().getActiveShell(),
					title, exception.getLocalizedMessage(),
					myStatus);
		}
	}

}
