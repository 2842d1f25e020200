/*
 * Display-thread task that reports an export error: an LDAPException with result code 91 closes
 * the progress shell and opens a reconnect dialog, while anything else gets an error dialog and
 * leaves the shell open.
 */
package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressClosure8
  implements Runnable
{
  PdfExportProgressClosure8(PdfExportProgress paramPdfExportProgress, Exception paramException, String paramString)
  {
    this.progress = paramPdfExportProgress; this.exception = paramException; this.title = paramString; }

  private final Exception exception;
  private final String title;
  private PdfExportProgress progress;

  public void run() {
    // Any other exception, including other LDAPException codes, reaches the error dialog.
    if ((this.exception instanceof LDAPException)
        && ((LDAPException)this.exception).getResultCode() == 91) {
      ReconnectDialog dialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
      // The dialog's parent is the shell that was active before this close, and the progress shell
      // is gone before the reconnect prompt appears.
      this.progress.shell.close();
      dialog.open();
    }
    else
    {
      // Severity 4 is IStatus.ERROR; unlike the code 91 path, this branch never closes the
      // progress shell.
      Status status = new Status(4, "Plug12", 0, this.exception
        .getLocalizedMessage(), new Exception(this.exception.toString()));

      ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception
        .getLocalizedMessage(), status);
    }
  }
}
