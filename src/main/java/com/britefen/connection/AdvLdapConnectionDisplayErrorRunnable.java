/*
 * Reports a failed connection on the SWT UI thread by hiding the connection dialog's shared static
 * progress bar, clearing its label, then opening an error dialog with the exception's message; it
 * must run on that thread, since Display.getCurrent() is null elsewhere.
 */
package com.britefen.connection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class AdvLdapConnectionDisplayErrorRunnable implements Runnable
{
  private final Exception connectionError;
  
  AdvLdapConnectionDisplayErrorRunnable(AdvLdapConnection advLdapConnection, Exception connectionError)
  {
    this.connectionError = connectionError;
  }
  
  public void run()
  {
    try
    {
      // The dialog may already be closed, and touching a disposed widget throws.
      if (!ConnectionDialog.connectionDialogProgressBar.isDisposed())
      {
        ConnectionDialog.connectionDialogProgressBar.setVisible(false);
        ConnectionDialog.progressBarLabel.setText("");
      }
    } catch (Exception ex) {
      // Printing here still lets the error dialog open.
      ex.printStackTrace();
    }
    // The wrapped exception carries the error's toString so the
    // dialog's details show its class and message.
    Status status = new Status(IStatus.ERROR, "Plug12", 0, this.connectionError.getLocalizedMessage(), new Exception(this.connectionError.toString()));
    

    // The localized message is the dialog's main text.
    ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Unable to Connect", 
      this.connectionError.getLocalizedMessage(), status);
  }
}
