/*
 * Runnable that shows the same JFace error dialog as the other error runnables, built from the
 * captured exception and title. It leaves the progress window open, so the user can still act on
 * the dialog afterwards.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressNestedMembersClosure6
implements Runnable {
    private final Exception error;
    private final String title;

    ExcelExportProgressNestedMembersClosure6(ExcelExportProgressNestedMembers progressMonitor, Exception error, String title) {
        this.error = error;
        this.title = title;
    }

    @Override
    public void run() {
        Status status = new Status(4, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
    }
}
