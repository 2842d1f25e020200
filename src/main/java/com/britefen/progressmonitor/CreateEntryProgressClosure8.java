/*
 * Reports a general failure during entry creation by closing the progress shell, logging an error
 * line and showing an error dialog over the parent shell.
 */
package com.britefen.progressmonitor;

import com.britefen.log.LogListener;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class CreateEntryProgressClosure8 implements Runnable {

	private CreateEntryProgress progress;

	private final Exception exception;

	CreateEntryProgressClosure8(CreateEntryProgress progressNum, Exception e) {
		this.progress = progressNum;
		exception = e;
	}

	public void run() {
		progress.shell.close();
		// The dialog's details section carries the exception's toString text as a nested
		// exception.
		IStatus status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, exception.getLocalizedMessage(), new Exception(
				exception.toString()));
		progress.advLdapBrowser.logListener.publishMessage(LogListener.getPrefixString() + "Error:"
				+ (String) null + "\n");
		ErrorDialog.openError(progress.parentShell, "Error occured while creating entry", exception
				.getLocalizedMessage(), status);
	}
}
