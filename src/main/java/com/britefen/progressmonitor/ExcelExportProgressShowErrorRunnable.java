package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows an error dialog for the exception, then closes the progress shell.
 */
class ExcelExportProgressShowErrorRunnable
  implements Runnable
{
  private ExcelExportProgress progress;
  private final Exception exception;
  private final String title;

  ExcelExportProgressShowErrorRunnable(ExcelExportProgress progress, Exception exception, String title)
  {
    this.progress = progress;
    this.exception = exception;
    this.title = title;
  }
  
  public void run() {
    Status status = new Status(IStatus.ERROR, "Plug12", 0, this.exception.getLocalizedMessage(), new Exception(this.exception.toString()));
    
    ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception.getLocalizedMessage(), status);
    // When the shell is already disposed, calling dispose again does nothing.
    if (!this.progress.dialogShell.isDisposed()) {
      this.progress.dialogShell.close();
    } else
      this.progress.dialogShell.dispose();
  }
}
