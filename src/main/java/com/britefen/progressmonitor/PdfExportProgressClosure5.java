/*
 * Display-thread task that sets the progress bar maximum to the value given at construction.
 */
package com.britefen.progressmonitor;

class PdfExportProgressClosure5
  implements Runnable
{
  PdfExportProgressClosure5(PdfExportProgress paramPdfExportProgress, int paramInt)
  {
    this.progress = paramPdfExportProgress; this.maximum = paramInt; }

  private final int maximum;
  private PdfExportProgress progress;

  public void run() {
    try {
      // A disposed bar or a cancelled export makes a late task do nothing.
      if ((this.progress.progressBar.isDisposed()) || (this.progress.cancelled)) return;
      this.progress.progressBar.setMaximum(this.maximum);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
