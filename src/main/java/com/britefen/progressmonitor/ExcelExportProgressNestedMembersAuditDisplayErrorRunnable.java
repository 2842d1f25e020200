package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows an error dialog for any exception, in the same way as the class above.
 */
class ExcelExportProgressNestedMembersAuditDisplayErrorRunnable implements Runnable {
    private final Exception error;
    private final String title;

    ExcelExportProgressNestedMembersAuditDisplayErrorRunnable(final ExcelExportProgressNestedMembersAudit audit, final Exception error, final String title) {
        this.error = error;
        this.title = title;
    }

    @Override
    public void run() {
        // The nested exception carries the error's toString text into
        // the details.
        final Status status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
    }
}
