/*
 * Reports an export error and leaves the progress window open, except when the connection is lost.
 * For that LDAP result code the window is closed and a reconnect dialog is opened in place of the
 * error dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.util.ReconnectDialog;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressOldClosure8 implements Runnable {
   private ExcelExportProgressOld outer;
   private final Exception failure;
   private final String dialogTitle;

   ExcelExportProgressOldClosure8(ExcelExportProgressOld old, Exception e, String string) {
      this.outer = old;
      this.failure = e;
      this.dialogTitle = string;
   }

   public void run() {
      if (this.failure instanceof LDAPException) {
         LDAPException ldapException = (LDAPException)this.failure;
         // result code 91: connection lost
         if (ldapException.getResultCode() == 91) {
            // The reconnect dialog is built on the active shell before the progress shell closes,
            // and is then opened. The return skips the error dialog.
            ReconnectDialog dialog = new ReconnectDialog(Display.getCurrent().getActiveShell());
            this.outer.shell.close();
            dialog.open();
            return;
         }
      }
      // Any other failure, LDAP or not, gets an error dialog with the localized message and its
      // toString as detail, and the progress shell stays open.
      Status status = new Status(4, "Plug12", 0, this.failure.getLocalizedMessage(), new Exception(this.failure.toString()));
      ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.dialogTitle, this.failure.getLocalizedMessage(), status);

   }
}
