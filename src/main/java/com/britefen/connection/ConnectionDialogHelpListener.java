package com.britefen.connection;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the help page for the connection dialog.
 */
class ConnectionDialogHelpListener extends SelectionAdapter {
   ConnectionDialogHelpListener(ConnectionDialog dialog) {
   }

   public void widgetSelected(SelectionEvent event) {
      AdvLdapMainApp.openHelpUrl("openconnectiondialog.html");
   }
}
