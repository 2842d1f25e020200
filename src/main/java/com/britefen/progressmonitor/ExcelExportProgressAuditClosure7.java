/*
 * Runnable that opens a JFace error dialog titled with the given string, showing the exception's
 * localized message and, as detail, a new exception built from its toString(); it relies on
 * Display.getCurrent(), so it must be run on the SWT UI thread.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressAuditClosure7 implements Runnable {
    private final Exception exception;
    private final String title;

    ExcelExportProgressAuditClosure7(ExcelExportProgressAudit owner, Exception e, String s) {
            exception = e;
            title = s;
    }

    @Override
    public void run() {
      Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, exception.getLocalizedMessage(), new Exception(exception.toString()));
      ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, exception.getLocalizedMessage(), status);
    }
  }
