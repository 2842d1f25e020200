package com.britefen.connection;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

/**
 * Double-clicking a row starts a connection to it.
 */
class ConnectionDialogConnectListener implements IDoubleClickListener {
   ConnectionDialog dialog;

   ConnectionDialogConnectListener(ConnectionDialog dialog) {
      this.dialog = dialog;
   }

   public void doubleClick(DoubleClickEvent event) {
      // The progress bar and label are shown first.
      ConnectionDialog.connectionDialogProgressBar.setVisible(true);
      ConnectionDialog.progressBarLabel.setVisible(true);
      ConnectionDialog.progressBarLabel.setText("Connecting, please wait..");
      // makeConnection is posted with asyncExec rather than run here, so the progress updates
      // above are applied before the connection work starts.
      ConnectionDialog.childShell.getDisplay().asyncExec(new ConnectionDialogConnectRunnable(this));
   }
}
