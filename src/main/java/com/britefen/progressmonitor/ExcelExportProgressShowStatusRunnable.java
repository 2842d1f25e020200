package com.britefen.progressmonitor;

/**
 * Copies the current progress text to the label on the UI thread.
 */
class ExcelExportProgressShowStatusRunnable
  implements Runnable
{
  private ExcelExportProgress progress;

  ExcelExportProgressShowStatusRunnable(ExcelExportProgress progress)
  {
    this.progress = progress;
  }
  
  public void run()
  {
    try
    {
      // The dialog may already be closed when this queued update runs, so disposed widgets are
      // skipped.
      if (this.progress.progressBar.isDisposed()) {
        return;
      }
      this.progress.messageLabel.setText(this.progress.statusMessage);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
