package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Acts as Close once the export is finished and as Cancel while it is still running.
 */
class ExcelExportProgressCancelListener
  extends SelectionAdapter
{
  private ExcelExportProgress progress;

  ExcelExportProgressCancelListener(ExcelExportProgress progress)
  {
    this.progress = progress;
  }
  
  public void widgetSelected(SelectionEvent e)
  {
    if (this.progress.cancelButton.getText().equals("Close")) {
      this.progress.closeAll();
      this.progress.processClose();
      this.progress.close();
    } else {
      // Disabling the button stops a second cancel while the first one is being handled.
      this.progress.cancelButton.setEnabled(false);
      this.progress.cancel();
    }
  }
}
