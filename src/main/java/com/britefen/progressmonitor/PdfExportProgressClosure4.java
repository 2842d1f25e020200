/*
 * Handler of the cancel button, whose job depends on its current label.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfExportProgressClosure4 extends SelectionAdapter
{
  PdfExportProgressClosure4(PdfExportProgress paramPdfExportProgress)
  {
    this.progress = paramPdfExportProgress; }

  private PdfExportProgress progress;
  public void widgetSelected(SelectionEvent selectionEvent) {
    // The label reads Close once PdfExportProgressClosure10 has run; the dialog is then torn down.
    if (this.progress.cancelButton.getText().equals("Close")) {
      this.progress.closeAll();
      this.progress.processClose();
      this.progress.close();
    } else {
      // Disabled first so further clicks cannot repeat the cancel request.
      this.progress.cancelButton.setEnabled(false);
      this.progress.cancel();
    }
  }
}
