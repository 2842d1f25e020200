package com.britefen.connection;

/**
 * Runs the connection attempt later on the UI thread.
 */
class ConnectionDialogClosure7Runnable implements Runnable {
   private ConnectionDialogClosure7 listener;

   ConnectionDialogClosure7Runnable(ConnectionDialogClosure7 listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      this.listener.dialog.makeConnection();
   }
}
