/*
 * Shows a modal error message box with the given message and title over the progress shell.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

class CreateEntryProgressClosure3 implements Runnable {

	private CreateEntryProgress progress;

	private final String message;
	private final String title;

	CreateEntryProgressClosure3(CreateEntryProgress progress, String message, String title) {
		this.progress = progress;
		this.message = message;
		this.title = title;
	}

	public void run() {
		// SWT.ICON_ERROR gives the box an error icon, and open() blocks until the user dismisses
		// it.
		MessageBox box = new MessageBox(progress.shell, SWT.ICON_ERROR);
		box.setMessage(message);
		box.setText(title);
		box.open();
	}
}
