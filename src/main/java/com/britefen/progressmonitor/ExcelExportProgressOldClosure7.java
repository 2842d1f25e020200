/*
 * Shows an error dialog for a stored exception and then closes the progress shell. The message is
 * the exception's localized text, and its toString is carried as the detail exception.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressOldClosure7 implements Runnable {
   private ExcelExportProgressOld outer;
   private final Exception failure;
   private final String dialogTitle;

   ExcelExportProgressOldClosure7(ExcelExportProgressOld old, Exception e, String string) {
      this.outer = old;
      this.failure = e;
      this.dialogTitle = string;
   }

   public void run() {
      Status status = new Status(4, "Plug12", 0, this.failure.getLocalizedMessage(), new Exception(this.failure.toString()));
      // The modal dialog returns only when dismissed, so the shell below closes after the user has
      // read the error.
      ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.dialogTitle, this.failure.getLocalizedMessage(), status);
      // A live shell is closed; a shell that is already disposed gets a dispose call instead.
      if (!this.outer.shell.isDisposed()) {
         this.outer.shell.close();
      } else {
         this.outer.shell.dispose();
      }

   }
}
