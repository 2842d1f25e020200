/*
 * Reports an export error: for an LDAP result 91 it closes the progress dialog and opens a
 * reconnect dialog. Every other error gets an error dialog, and the progress dialog stays open.
 */
package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressOldClosure8 implements Runnable {
	private PdfExportProgressOld exportDialog;
	private final Exception errorException;
	private final String errorTitle;

	PdfExportProgressOldClosure8(PdfExportProgressOld dialog, Exception exception,
			String title) {
		this.exportDialog = dialog;
		this.errorException = exception;
		this.errorTitle = title;
	}

	public void run() {
		if(this.errorException instanceof LDAPException) {
			LDAPException ldapException = (LDAPException)this.errorException;
			// Lost connection: offer to reconnect
			if(ldapException.getResultCode() == 91) {
				// Created with the active shell as parent before the progress dialog is closed.
				ReconnectDialog dialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
				this.exportDialog.progressDialog.close();
				dialog.open();
				// Returning here skips the error dialog, so the user sees only the reconnect
				// prompt.
				return;
			}
		}
		// Any other error, other LDAP result codes included, gets the error dialog.
		Status status = new Status(4, "Plug12", 0, this.errorException.getLocalizedMessage(), new Exception(this.errorException.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.errorTitle, this.errorException.getLocalizedMessage(), status);

	}
}
