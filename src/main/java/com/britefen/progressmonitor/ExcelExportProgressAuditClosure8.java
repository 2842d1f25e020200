/*
 * Runnable that reports an export failure on the UI thread. An LDAPException with the result code
 * checked below cancels the owner dialog's worker, removes its status composite, records an error
 * message and flag, and opens a ReconnectDialog instead of an error dialog; any other exception
 * gets a JFace error dialog with the given title and the exception's localized message.
 */
package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressAuditClosure8 implements Runnable {

    private ExcelExportProgressAudit owner;
    private final Exception exception;
    private final String title;
    
    ExcelExportProgressAuditClosure8(ExcelExportProgressAudit owner,Exception e, String s) {
        this.owner = owner;
        exception = e;
        title = s;
    }

    @Override
    public void run() 
    {
            if(exception instanceof LDAPException){
              LDAPException le = (LDAPException)exception;
              // Any other LDAPException result code falls through to the error dialog below.
              if(le.getResultCode() == 91) // Connection broken, prompt for reconnect
              {
                // Setting workerCancelled first makes the progress closures, which check this
                // flag, return without touching the bars.
                owner.dialog.workerCancelled = true;
                owner.dialog.removeStatusComposite();
                owner.dialog.errorMessage = "Connect Error, Please Try Again!!";
                owner.dialog.errorOccured = true;
                ReconnectDialog reconnectDialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
                reconnectDialog.open();  
                return;
              }
            }
            Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, exception.getLocalizedMessage(), new Exception(exception.toString()));
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, exception.getLocalizedMessage(), status);
    }
  }
