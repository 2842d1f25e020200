/*
 * Runnable that shows a JFace error dialog for the captured exception under the given title, then
 * closes the progress shell. The Status carries the localized message as its text and wraps the
 * exception's toString() in a new exception for the details pane.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressNestedMembersClosure5
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;
    private final Exception error;
    private final String title;

    ExcelExportProgressNestedMembersClosure5(ExcelExportProgressNestedMembers progressMonitor, Exception error, String title) {
        this.progressMonitor = progressMonitor;
        this.error = error;
        this.title = title;
    }

    @Override
    public void run() {
        Status status = new Status(4, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
        // ErrorDialog.openError blocks until the user dismisses it, so the shell closes only after
        // the dialog is gone.
        this.progressMonitor.shell.close();
    }
}
