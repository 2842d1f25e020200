package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Same error dialog as PdfExportProgressMultiDNAuditShowErrorRunnable: the message and toString of the
 * error form the details.
 */
class PdfExportProgressMultiDNAuditDisplayErrorRunnable
	implements Runnable {
    private final Exception error;
    private final String title;
    
    PdfExportProgressMultiDNAuditDisplayErrorRunnable(PdfExportProgressMultiDNAudit audit, Exception error, String title) {
      this.error = error;this.title = title;
    }
    
    public void run() {
      Status status = 
        new Status(
        IStatus.ERROR, 
        "Plug12", 0, 
        this.error.getLocalizedMessage(), 
        new Exception(this.error.toString()));
      
      ErrorDialog.openError(Display.getCurrent().getActiveShell(), 
        this.title, this.error.getLocalizedMessage(), 
        status);
    }
  }
