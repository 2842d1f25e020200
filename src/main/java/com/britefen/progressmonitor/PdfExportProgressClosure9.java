/*
 * Display-thread task that tells the user the export is being finalized.
 */
package com.britefen.progressmonitor;

class PdfExportProgressClosure9
  implements Runnable
{
  private PdfExportProgress progress;

  PdfExportProgressClosure9(PdfExportProgress progress)
  {
    this.progress = progress;
  }

  public void run() {
    this.progress.messageLabel.setText("Finalizing Export, Please wait....");
  }
}
