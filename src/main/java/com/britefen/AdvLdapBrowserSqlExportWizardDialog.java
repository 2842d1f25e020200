package com.britefen;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard dialog with a fixed shell style and a size chosen per platform.
 */
class AdvLdapBrowserSqlExportWizardDialog extends WizardDialog {
   AdvLdapBrowserSqlExportWizardDialog(AdvLdapBrowser browser, Shell shell, IWizard wizard) {
      super(shell, wizard);
   }

   public int getShellStyle() {
      // The style value is returned as given, overriding the default.
      return SWT.DIALOG_TRIM | SWT.RESIZE;
   }

   protected Point getInitialSize() {
      // Windows gets 660 by 780; other platforms get 760 by 860.
      return AdvLdapMainApp.windowsPlatform ? new Point(660, 780) : new Point(760, 860);
   }
}
