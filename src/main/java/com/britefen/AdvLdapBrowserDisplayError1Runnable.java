package com.britefen;

import com.britefen.log.LogListener;
import com.britefen.messagebox.ErrorDialogExtend;
import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;

/**
 * Runs on the UI thread to report an LDAP failure, either by offering a reconnect or by logging
 * the message and showing an error dialog.
 */
class AdvLdapBrowserDisplayError1Runnable implements Runnable {
	private final LDAPException exception;
	private final String title;

	AdvLdapBrowserDisplayError1Runnable(AdvLdapBrowser browser,
			final LDAPException exception, final String title) {
		this.browser = browser;
		this.exception = exception;
		this.title = title;
	}

	public void run() {
		if (this.exception instanceof LDAPException) {
			if (exception.getResultCode() == LDAPException.CONNECT_ERROR) {

				// Display.getCurrent() is null off the UI thread, so this runnable must be run
				// through the display.
				new ReconnectDialog(Display.getCurrent().getActiveShell()).open();
			} else {
				String annotationText = exception
						.getLocalizedMessage();
				Status status = new Status(IStatus.ERROR, "Plug12",
						0, exception
								.getLocalizedMessage(),
						new Exception(exception.toString()));
				// The log line and the dialog use the same localized message, so what the user
				// sees matches the log.
				browser.parentBrowser.logListener.publishMessage(LogListener.getPrefixString()
							+ "Error: " + annotationText + "\n");
				ErrorDialogExtend.openError(browser.shell, title, annotationText,
						status);
			}
		} else {
			String annotationText = exception
					.getLocalizedMessage();
			Status status = new Status(IStatus.ERROR, "Plug12",
					0, exception
							.getLocalizedMessage(),
					new Exception(exception.toString()));

			browser.parentBrowser.logListener.publishMessage(LogListener.getPrefixString()
					+ "Error: " + annotationText + "\n");
			ErrorDialogExtend.openError(browser.shell, title, annotationText,
					status);
		}
	}

	private AdvLdapBrowser browser;
}
