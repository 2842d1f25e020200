package com.britefen.connection;

import com.britefen.wizards.LdapConnectionWizard;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the connection wizard on the shared child shell and closes this dialog only if the wizard
 * finished.
 */
class ConnectionDialogNewConnectionMenuListener extends SelectionAdapter {
   private ConnectionDialog dialog;

   ConnectionDialogNewConnectionMenuListener(ConnectionDialog dialog) {
      this.dialog = dialog;
   }

   public void widgetSelected(SelectionEvent event) {
      LdapConnectionWizard wizard = new LdapConnectionWizard(this.dialog.tableviewer);
      (new ConnectionDialogNewConnectionMenuWizardDialog(this, ConnectionDialog.childShell, wizard)).open();
      // open() blocks until the wizard closes, so performFinish is final when read here.
      if(wizard.performFinish) {
         this.dialog.close();
      }

   }
}
