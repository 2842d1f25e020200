package com.britefen.connection;

/**
 * Runs the connection attempt later on the UI thread.
 */
class ConnectionDialogConnectRunnable implements Runnable {
   private ConnectionDialogConnectListener listener;

   ConnectionDialogConnectRunnable(ConnectionDialogConnectListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      this.listener.dialog.makeConnection();
   }
}
