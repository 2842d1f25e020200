/*
 * Display-thread task that shows an error dialog for the given exception under the given title,
 * then closes the progress dialog's shell.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressClosure6
  implements Runnable
{
  PdfExportProgressClosure6(PdfExportProgress paramPdfExportProgress, Exception paramException, String paramString)
  {
    this.progress = paramPdfExportProgress; this.exception = paramException; this.title = paramString; }

  private final Exception exception;
  private final String title;
  private PdfExportProgress progress;

  public void run() {
    // Severity 4 is IStatus.ERROR; the nested exception carries the original's toString text as
    // the dialog's detail.
    Status status = new Status(4, "Plug12", 0, this.exception
      .getLocalizedMessage(), new Exception(this.exception.toString()));

    ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception
      .getLocalizedMessage(), status);
    // openError is modal, so the shell closes only after the user dismisses it; an already
    // disposed shell gets dispose instead.
    if (!this.progress.shell.isDisposed())
      this.progress.shell.close();
    else
      this.progress.shell.dispose();
  }
}
