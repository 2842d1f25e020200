/*
 * Shows the same error dialog as the shell-closing variant, with severity 4, plugin id "Plug12"
 * and the exception's toString as the wrapped detail, but leaves the owner's shell open. The owner
 * passed to the constructor is not kept.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersClosure6
	implements Runnable
{

	public void run()
	{
		Status status = new Status(4, "Plug12", 0, error.getLocalizedMessage(), new Exception(error.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, error.getLocalizedMessage(), status);
	}

	private final Exception error;
	private final String title;

	PdfExportProgressNestedMembersClosure6(PdfExportProgressNestedMembers members, Exception exception, String s)
	{
		error = exception;
		title = s;
	}
}
