package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Error display with one special case. LDAP result code 91, a connect error, cancels the export
 * and offers a reconnect instead of a plain error dialog.
 */
class PdfExportProgressMultiDNAuditDisplayErrorNoCloseRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;
    private final Exception error;
    private final String title;
    
    PdfExportProgressMultiDNAuditDisplayErrorNoCloseRunnable(PdfExportProgressMultiDNAudit audit, Exception error, String title) {
      this.audit = audit;this.error = error;this.title = title;
    }
    
    public void run() {
      if ((this.error instanceof LDAPException) && ((LDAPException)this.error).getResultCode() == LDAPException.CONNECT_ERROR) {
        // Cancelling first makes the worker loops and the cancel-checking progress updates stop
        // before the reconnect dialog blocks.
        this.audit.exportDialog.workerCancelled = true;
        this.audit.exportDialog.removeStatusComposite();
        this.audit.exportDialog.errorMessage = "Connect Error, Please Try Again!!";
        this.audit.exportDialog.errorOccured = true;
        ReconnectDialog rrc = new ReconnectDialog(Display.getCurrent().getActiveShell());
        rrc.open();
        return;
      }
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
