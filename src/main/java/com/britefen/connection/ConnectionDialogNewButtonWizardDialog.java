package com.britefen.connection;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard dialog with a fixed shell style for the new-connection wizard.
 */
class ConnectionDialogNewButtonWizardDialog extends WizardDialog {
   ConnectionDialogNewButtonWizardDialog(ConnectionDialogNewButtonListener listener, Shell shell, IWizard wizard) {
      super(shell, wizard);
   }

   // title, close button and border
   public int getShellStyle() {
      // SWT.DIALOG_TRIM is SWT.TITLE | SWT.CLOSE | SWT.BORDER: a shell with no resize handle or min/max
      // buttons.
      return SWT.DIALOG_TRIM;
   }
}
