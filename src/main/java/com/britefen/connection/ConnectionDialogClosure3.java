package com.britefen.connection;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Closes the connection dialog without connecting.
 */
class ConnectionDialogClosure3 extends SelectionAdapter {
   private ConnectionDialog dialog;

   ConnectionDialogClosure3(ConnectionDialog dialog) {
      this.dialog = dialog;
   }

   public void widgetSelected(SelectionEvent event) {
      this.dialog.close();
   }
}
