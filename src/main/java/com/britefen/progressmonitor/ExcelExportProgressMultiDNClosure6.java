/*
 * Shows an error dialog for an exception and leaves the progress dialog open; the owner passed in
 * is not stored.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressMultiDNClosure6 implements Runnable
{
    private final Exception error;
    private final String title;
    
    ExcelExportProgressMultiDNClosure6(final ExcelExportProgressMultiDN excelExportProgressMultiDN, final Exception error, final String title) {
        this.error = error;
        this.title = title;
    }
    
    @Override
    public void run() {
        final Status status = new Status(4, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
        // Display.getCurrent() is null off a UI thread, so this must be posted to the display; the
        // dialog's parent is whatever shell is active at that moment.
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
    }
}
