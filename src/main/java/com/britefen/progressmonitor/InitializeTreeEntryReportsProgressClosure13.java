/*
 * Reports a failed search after closing the progress monitor. A lost connection leads to the
 * reconnect dialog, and any other failure goes to an error dialog over the parent shell and, with
 * the listener's prefix, to the browser's log listener. The work touches widgets and the current
 * display, so it is meant to run on the display thread.
 */
package com.britefen.progressmonitor;

import com.britefen.log.LogListener;
import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class InitializeTreeEntryReportsProgressClosure13
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure13(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, Exception exception1)
  {
    progress = initializetreeentryreportsprogress;
    exception = exception1;
  }

  /**
   * Closes the monitor and reports the failure. An LDAPException with result code 91 opens the
   * reconnect dialog; any other failure shows an error dialog and is logged.
   */
  @Override
  public void run()
  {
    // The shell may already be gone if the monitor closed first, so it is closed only when not
    // disposed.
    if(!progress.shell.isDisposed())
      progress.shell.close();
    LDAPException lde;
    // 91: connection to the server lost
    if(exception instanceof LDAPException && (lde = (LDAPException)exception).getResultCode() == 91)
    {
      ReconnectDialog rdialog;
      (rdialog = new ReconnectDialog(Display.getCurrent().getActiveShell())).open();
    } else
    {
      String message = exception.getLocalizedMessage();
      // The status detail wraps a new exception made from the original's toString, so the type and
      // the text both show in the dialog's details.
      Status myStatus = new Status(4, "Plug12", 0, exception.getLocalizedMessage(), new Exception(exception.toString()));
      ErrorDialog.openError(progress.parentShell, "Error Occured", message, myStatus);
      // The log line is the listener prefix, then "Error: ", the message and a newline.
      progress.advLdapBrowser.logListener.publishMessage((new StringBuilder(String.valueOf(LogListener.getPrefixString()))).append("Error: ").append(message).append("\n").toString());
    }
  }

  private InitializeTreeEntryReportsProgress progress;
  private final Exception exception;

}
