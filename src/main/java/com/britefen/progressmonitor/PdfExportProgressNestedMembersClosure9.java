/*
 * Shows the error dialog with severity 4 and plugin id "Plug12", then shuts the owner's shell. An
 * undisposed shell is closed, and a disposed one gets dispose called instead, so this runnable can
 * run after the window has already gone.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersClosure9
	implements Runnable
{

	public void run()
	{
		Status status = new Status(4, "Plug12", 0, error.getLocalizedMessage(), new Exception(error.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, error.getLocalizedMessage(), status);
		if(!owner.shell.isDisposed())
			owner.shell.close();
		else
			owner.shell.dispose();
	}

	private PdfExportProgressNestedMembers owner;
	private final Exception error;
	private final String title;

	PdfExportProgressNestedMembersClosure9(PdfExportProgressNestedMembers members, Exception exception, String s)
	{
		owner = members;
		error = exception;
		title = s;
	}
}
