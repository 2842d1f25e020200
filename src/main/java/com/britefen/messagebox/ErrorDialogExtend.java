package com.britefen.messagebox;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Error dialog with an extra Abort button for errors raised while a worker runs: open returns
 * IDialogConstants.ABORT_ID (7) when Abort is pressed, so the caller can cancel the worker.
 */
public class ErrorDialogExtend extends ErrorDialog {

	public ErrorDialogExtend(Shell parentShell, String dialogTitle, String message, IStatus status, int displayMask) {
		super(parentShell, dialogTitle, message, status, displayMask);
	}

	public static int openError(Shell parent, String dialogTitle, String message, IStatus status) {
		ErrorDialogExtend dialog = new ErrorDialogExtend(parent, dialogTitle, message, status,
				IStatus.OK | IStatus.INFO | IStatus.WARNING | IStatus.ERROR);
		return dialog.open();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.ABORT_ID, IDialogConstants.ABORT_LABEL, false);
		super.createButtonsForButtonBar(parent);
	}

	protected void buttonPressed(int id) {
		if (id == IDialogConstants.ABORT_ID) {
			setReturnCode(id);
			close();
		} else {
			super.buttonPressed(id);
		}
	}
}
