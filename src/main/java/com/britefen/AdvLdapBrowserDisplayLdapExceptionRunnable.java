package com.britefen;

import com.britefen.log.LogListener;
import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class AdvLdapBrowserDisplayLdapExceptionRunnable implements Runnable {
	private AdvLdapBrowser advLdapBrowser;
	AdvLdapBrowserDisplayLdapExceptionRunnable(AdvLdapBrowser advLdapBrowser, LDAPException exception) {
		this.advLdapBrowser=advLdapBrowser;
		this.exception=exception;
	}

	private final LDAPException exception;

	@Override
	public void run() {
		// CONNECT_ERROR offers to reconnect. Every other code closes the active shell and then
		// reports the error.
		if (exception instanceof com.novell.ldap.LDAPException
				&& exception.getResultCode() == LDAPException.CONNECT_ERROR) {
			com.britefen.util.ReconnectDialog dialog = new ReconnectDialog(
					Display.getCurrent().getActiveShell());
			dialog.open();
		} else {

			// getActiveShell can return null when the application window is not focused.
			org.eclipse.swt.widgets.Shell activeShell = Display.getCurrent().getActiveShell();
			if(activeShell != null && !activeShell.isDisposed()){
				activeShell.close();
			}
			
			String errorMessage = "";

			// ENTRY_ALREADY_EXISTS gets a fixed hint to change the DN; other codes show the exception's
			// localized message.
			if (exception.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS) {
				errorMessage = "Entry Already exists, please Click '< Back' Button, change the DN and try again";
				
			} else {
				errorMessage = exception.getLocalizedMessage();
			}
			
			Status status = new Status(Status.ERROR, "Plug12",
					0, exception.getLocalizedMessage(), new Exception(exception
							.toString()));

			advLdapBrowser.logListener.publishMessage(LogListener.getPrefixString()
					+ "Error: " + errorMessage + "\n");

			ErrorDialog.openError(advLdapBrowser.shell,
					"Error occured while creating entry", errorMessage, status);
		}
	}
}
