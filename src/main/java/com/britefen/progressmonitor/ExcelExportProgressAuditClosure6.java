/*
 * Runnable that shows an exception in a JFace error dialog with the given title, the exception's
 * localized message as text and its toString() wrapped as the detail; Display.getCurrent() is null
 * off the SWT UI thread, so it must run there.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressAuditClosure6 implements Runnable {

    private final Exception exception;
    private final String title;
    
    ExcelExportProgressAuditClosure6(ExcelExportProgressAudit owner, Exception e, String s) {
            exception = e;
            title = s;
    }

    @Override
    public void run() {
      Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, exception.getLocalizedMessage(), new Exception(exception.toString()));
      ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, exception.getLocalizedMessage(), status);
    }
  }
