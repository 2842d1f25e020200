/*
 * Shows an error dialog for an exception, then closes the progress shell.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressMultiDNClosure5 implements Runnable
{
    private ExcelExportProgressMultiDN owner;
    private final Exception error;
    private final String title;
    
    ExcelExportProgressMultiDNClosure5(final ExcelExportProgressMultiDN owner, final Exception error, final String title) {
        this.owner = owner;
        this.error = error;
        this.title = title;
    }
    
    @Override
    public void run() {
        // Severity 4 is the error level; the nested Exception carries the original's toString, so
        // the details show the class name as well as the message.
        final Status status = new Status(4, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
        // Runs after the modal dialog is dismissed and closes the shell unconditionally.
        this.owner.shell.close();
    }
}
