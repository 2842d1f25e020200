/*
 * Shows an error dialog for a stored exception and then closes the progress shell. The dialog
 * shows the exception's localized message, and its toString is wrapped as the detail exception.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressOldClosure6 implements Runnable {
   private ExcelExportProgressOld outer;
   private final Exception failure;
   private final String dialogTitle;

   ExcelExportProgressOldClosure6(ExcelExportProgressOld old, Exception e, String string) {
      this.outer = old;
      this.failure = e;
      this.dialogTitle = string;
   }

   public void run() {
      Status status = new Status(4, "Plug12", 0, this.failure.getLocalizedMessage(), new Exception(this.failure.toString()));
      // openError is parented on the active shell and is modal, so the progress shell is closed
      // only after the user dismisses the dialog.
      ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.dialogTitle, this.failure.getLocalizedMessage(), status);
      // A shell that is not yet disposed is closed; otherwise dispose is called instead.
      if (!this.outer.shell.isDisposed()) {
         this.outer.shell.close();
      } else {
         this.outer.shell.dispose();
      }

   }
}
