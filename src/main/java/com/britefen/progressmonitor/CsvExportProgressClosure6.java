/*
 * Shows an error dialog with the caller's title over the active shell, then closes the progress
 * shell so the export dialog does not stay open after the error.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

final class CsvExportProgressClosure6
implements Runnable {
    private CsvExportProgress progress;
    private final Exception exception;
    private final String title;

    CsvExportProgressClosure6(CsvExportProgress progress, Exception exception, String string) {
        this.progress = progress;
        this.exception = exception;
        this.title = string;
    }

    public void run() {
        Status status = new Status(4, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
        // Display.getCurrent() is null off the display thread, so this Runnable has to be posted
        // to the display.
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception.getLocalizedMessage(), status);
        this.progress.shell.close();
    }
}
