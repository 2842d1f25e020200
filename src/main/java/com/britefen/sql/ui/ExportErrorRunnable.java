/*
 * Shows an exception from the export wizard in an error dialog on the current display's active
 * shell; it must run on the UI thread because it relies on Display.getCurrent().
 */
package com.britefen.sql.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExportErrorRunnable implements Runnable { 
	private final Exception exception;
	
	ExportErrorRunnable(SQLExportWizard wizard, Exception e)
	{
	    this.exception = e;
	}
	
	@Override
	public void run()
	{
        // The status wraps a new Exception built from the original's toString text, so the dialog
        // details include the exception class as well as its message.
        Status status = new Status(IStatus.ERROR, "Plug12", 0 , exception.getLocalizedMessage(), new Exception(exception.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error occured while creating entry", exception.getLocalizedMessage(), status);
		
		
	}
}
