package com.britefen;

import com.britefen.log.LogListener;
import com.britefen.messagebox.ErrorDialogExtend;
import com.britefen.progressmonitor.SuperProgressBar;
import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;

/**
 * This class is a Runnable that handles the call of the exception dialog
 * display.
 * 
 */
class AdvLdapBrowserDisplayErrorNoCloseRunnable implements Runnable {
	private AdvLdapBrowser advLdapBrowser;
	AdvLdapBrowserDisplayErrorNoCloseRunnable(AdvLdapBrowser advLdapBrowser, LDAPException exception, SuperProgressBar progressBar) {
		this.advLdapBrowser=advLdapBrowser;
		this.exception=exception;
		this.progressBar=progressBar;
	}

	private final LDAPException exception;
	private final SuperProgressBar progressBar;

	@Override
	public void run() {
		// CONNECT_ERROR offers to reconnect; other codes are logged and reported in a dialog that
		// can cancel the running worker.
		if (exception instanceof com.novell.ldap.LDAPException
				&& exception.getResultCode() == LDAPException.CONNECT_ERROR) {
			final ReconnectDialog dialog = new ReconnectDialog(
					Display.getCurrent().getActiveShell());
			dialog.open();
		} else {
			String errorMessage = "";

			if (exception.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS) {
				errorMessage = "Entry Already exists, please Click '< Back' Button, change the DN and try again";

			} else {
				errorMessage = exception.getLocalizedMessage();
			}

			final Status status = new Status(Status.ERROR,
					"Plug12", 0, exception
							.getLocalizedMessage(), new Exception(exception
							.toString()));

			advLdapBrowser.logListener
					.publishMessage(LogListener.getPrefixString() + "Error: "
							+ errorMessage + "\n");

			final int errorPressed = ErrorDialogExtend.openError(
					advLdapBrowser.shell, "Error occured while creating entry",
					errorMessage, status);

			// Abort in the extended error dialog cancels the progress bar's
			// worker.
			if (errorPressed == IDialogConstants.ABORT_ID) {
				progressBar.setWorkerCancelled();
			}
		}
	}
}
