package com.britefen.progressmonitor;

/**
 * Marks the start of file writing once the searches are done.
 */
class ExcelExportProgressFinalizingRunnable
  implements Runnable
{
  private ExcelExportProgress progress;

  ExcelExportProgressFinalizingRunnable(ExcelExportProgress progress)
  {
    this.progress = progress;
  }
  
  public void run()
  {
    this.progress.statusLabel.setText("Finalizing Export, Please wait....");
    // Four steps are left on the bar for the finishing stage; the final update fills it to the
    // maximum.
    this.progress.progressBar.setSelection(this.progress.maxEntries - 4);
  }
}
