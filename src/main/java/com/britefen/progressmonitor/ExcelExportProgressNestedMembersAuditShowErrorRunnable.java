package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows an error dialog for any exception.
 */
class ExcelExportProgressNestedMembersAuditShowErrorRunnable implements Runnable {
    private final Exception error;
    private final String title;

    ExcelExportProgressNestedMembersAuditShowErrorRunnable(final ExcelExportProgressNestedMembersAudit audit, final Exception error, final String title) {
        this.error = error;
        this.title = title;
    }

    @Override
    public void run() {
        // The nested exception carries the error's toString text into
        // the dialog details.
        final Status status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
    }
}
