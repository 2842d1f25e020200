package com.britefen.connection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * Shows an error dialog for a failed connection attempt after clearing the progress indicators.
 */
class ConnectionDialogShowErrorRunnable implements Runnable {
   private final String message;
   private final Exception exception;
   private final String title;

   ConnectionDialogShowErrorRunnable(ConnectionDialog dialog, String message, Exception exception, String title) {
      this.message = message;
      this.exception = exception;
      this.title = title;
   }

   @Override
   public void run() {
      // The progress bar is hidden before the modal dialog opens so it does not stay visible
      // behind it.
      ConnectionDialog.connectionDialogProgressBar.setVisible(false);
      ConnectionDialog.progressBarLabel.setText("");
      String message = this.message;
      // The details pane shows the exception text, and a null
      // exception throws here.
      Status status = new Status(IStatus.ERROR, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
      ErrorDialog.openError(ConnectionDialog.childShell, this.title, message, status);
   }
}
