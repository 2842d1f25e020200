package com.britefen.connection;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Closes the connection dialog without connecting.
 */
class ConnectionDialogCloseListener extends SelectionAdapter {
   private ConnectionDialog dialog;

   ConnectionDialogCloseListener(ConnectionDialog dialog) {
      this.dialog = dialog;
   }

   public void widgetSelected(SelectionEvent event) {
      this.dialog.close();
   }
}
