package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Reports an error without closing the progress dialog, except when the connection was lost.
 */
class ExcelExportProgressDisplayErrorNoCloseRunnable
  implements Runnable
{
  private ExcelExportProgress progress;
  private final Exception exception;
  private final String title;

  ExcelExportProgressDisplayErrorNoCloseRunnable(ExcelExportProgress progress, Exception exception, String title)
  {
    this.progress = progress;
    this.exception = exception;
    this.title = title;
  }
  
  public void run() {
    // An LDAP exception with any result code other than 91 gets the error dialog, as any other
    // exception does.
    if ((this.exception instanceof LDAPException)) {
      LDAPException ldapException = (LDAPException)this.exception;
      int resultCode = ldapException.getResultCode();
      // result code 91: connection to the server lost
      if (resultCode == 91) {
        ReconnectDialog reconnectDialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
        
        // The progress shell is closed before the reconnect dialog opens, so that dialog is not
        // left behind a modal progress window.
        this.progress.dialogShell.close();
        reconnectDialog.open();
        return;
      }
      
    }
    Status status = new Status(IStatus.ERROR, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
    
    ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception.getLocalizedMessage(), status);
  }
}
