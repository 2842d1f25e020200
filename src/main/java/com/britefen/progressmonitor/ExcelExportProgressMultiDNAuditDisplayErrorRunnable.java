package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Same error dialog as ExcelExportProgressMultiDNAuditShowErrorRunnable: the error's toString becomes the
 * details.
 */
class ExcelExportProgressMultiDNAuditDisplayErrorRunnable implements Runnable {
    private final Exception error;
    private final String title;

    ExcelExportProgressMultiDNAuditDisplayErrorRunnable(ExcelExportProgressMultiDNAudit audit, Exception exception, String str) {
        this.error = exception;
        this.title = str;
    }

    @Override
    public void run() {
        Status status = new Status(IStatus.ERROR, "Plug12", 0, this.error.getLocalizedMessage(), new Exception(this.error.toString()));
        ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(), status);
    }
}
