package com.britefen.connection;

import com.britefen.wizards.LdapConnectionWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the wizard titled "New Ldap Connection" and closes this dialog once the wizard has
 * finished.
 */
class ConnectionDialogNewButtonListener extends SelectionAdapter {
   private ConnectionDialog dialog;

   ConnectionDialogNewButtonListener(ConnectionDialog dialog) {
      this.dialog = dialog;
   }

   public void widgetSelected(SelectionEvent event) {
      LdapConnectionWizard wizard = new LdapConnectionWizard(this.dialog.tableviewer);
      WizardDialog wizardDialog = new ConnectionDialogNewButtonWizardDialog(this, ConnectionDialog.childShell, wizard);
      // The title is set before open() so the shell shows it from the start.
      wizard.setWindowTitle("New Ldap Connection");
      wizardDialog.open();
      if(wizard.performFinish) {
         this.dialog.close();
      }

   }
}
