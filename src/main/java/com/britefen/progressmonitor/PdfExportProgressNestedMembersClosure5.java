/*
 * Shows an error dialog for the captured exception under the given title, then closes the owner's
 * shell. The Status uses severity 4 (IStatus.ERROR) and plugin id "Plug12", with the exception's
 * toString wrapped as the detail. Display.getCurrent() needs the UI thread.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersClosure5
	implements Runnable
{

	public void run()
	{
		Status status = new Status(4, "Plug12", 0, error.getLocalizedMessage(), new Exception(error.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, error.getLocalizedMessage(), status);
		owner.shell.close();
	}

	private PdfExportProgressNestedMembers owner;
	private final Exception error;
	private final String title;

	PdfExportProgressNestedMembersClosure5(PdfExportProgressNestedMembers members, Exception exception, String s)
	{
		owner = members;
		error = exception;
		title = s;
	}
}
