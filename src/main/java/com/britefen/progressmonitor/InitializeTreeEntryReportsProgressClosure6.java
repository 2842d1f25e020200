/*
 * Shows an error dialog over the monitor's parent shell with a title and message given by the
 * caller, backed by a status built from the exception, and logs the message through the browser's
 * log listener.
 */
package com.britefen.progressmonitor;

import com.britefen.log.LogListener;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class InitializeTreeEntryReportsProgressClosure6
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure6(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress, Exception exception1, String s, String s1)
  {
    progress = initializetreeentryreportsprogress;
    exception = exception1;
    title = s;
    message = s1;
  }

  @Override
  public void run()
  {
    // The dialog text is the given message, while the status detail wraps a new exception made
    // from the original's toString.
    Status myStatus = new Status(4, "Plug12", 0, exception.getLocalizedMessage(), new Exception(exception.toString()));
    ErrorDialog.openError(progress.parentShell, title, message, myStatus);
    // The log line is the listener prefix, then "Error: ", the message and a newline.
    progress.advLdapBrowser.logListener.publishMessage((new StringBuilder(String.valueOf(LogListener.getPrefixString()))).append("Error: ").append(message).append("\n").toString());
  }

  private InitializeTreeEntryReportsProgress progress;
  private final Exception exception;
  private final String title;
  private final String message;
}
