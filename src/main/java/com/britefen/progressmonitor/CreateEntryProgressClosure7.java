/*
 * Reports a failed LDAP entry creation by closing the progress shell, showing an error dialog over
 * the parent shell and logging the message.
 */
package com.britefen.progressmonitor;

import com.britefen.log.LogListener;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class CreateEntryProgressClosure7 implements Runnable {

	private CreateEntryProgress progress;

	private final LDAPException exception;

	CreateEntryProgressClosure7(CreateEntryProgress progress, LDAPException e) {
		this.progress = progress;
		exception = e;
	}

	public void run() {
		progress.shell.close();
		String defaultMessage = "";
		// A result code of ENTRY_ALREADY_EXISTS is replaced with guidance to go back and change
		// the DN. Any other code shows the exception's own message.
		if (exception.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS) {
			defaultMessage = "Entry Already exists, please Click \'< Back\' Button, change the DN and try again";
		} else {
			defaultMessage = exception.getLocalizedMessage();
		}
		// The status detail always holds the exception's original text, even when the dialog
		// message has been replaced.
		IStatus status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, exception.getLocalizedMessage(), new Exception(
				exception.toString()));
		ErrorDialog.openError(progress.parentShell, "Error occured while creating entry", defaultMessage, status);
		progress.advLdapBrowser.logListener.publishMessage(LogListener.getPrefixString() + "Error:" + defaultMessage
				+ "\n");
	}
}
