/*
 * Runnable that shows a JFace error dialog for the captured exception and title, then gets rid of
 * the progress shell. It runs after the modal dialog is dismissed.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressNestedMembersClosure9
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;
    private final Exception error;
    private final String title;

    ExcelExportProgressNestedMembersClosure9(ExcelExportProgressNestedMembers progressMonitor, Exception error, String title) {
        this.progressMonitor = progressMonitor;
        this.error = error;
        this.title = title;
    }

    @Override
    public void run() {
        Status status = new Status(4, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
        // A live shell is closed normally, while an already-disposed one goes to dispose()
        // instead.
        if (!this.progressMonitor.shell.isDisposed()) {
            this.progressMonitor.shell.close();
        } else {
            this.progressMonitor.shell.dispose();
        }
    }
}
