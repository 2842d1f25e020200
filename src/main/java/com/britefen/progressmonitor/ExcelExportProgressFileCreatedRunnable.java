package com.britefen.progressmonitor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Shows the final state once the export is done: a status line, the record count, and the open
 * buttons enabled.
 */
class ExcelExportProgressFileCreatedRunnable
  implements Runnable
{
  private ExcelExportProgress progress;

  ExcelExportProgressFileCreatedRunnable(ExcelExportProgress progress)
  {
    this.progress = progress;
  }
  
  public void run()
  {
    if (this.progress.pendingMessage == null) {
      this.progress.statusLabel.setText("File Created");
    } else {
      this.progress.statusLabel.setText(this.progress.pendingMessage);
      this.progress.statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
    }
    this.progress.messageLabel.setText("Done... No of records exported : " + this.progress.entryCount);
    this.progress.openFileButton.setEnabled(true);
    this.progress.openFolderButton.setEnabled(true);
    // The close button handler reads this text to decide between closing and cancelling.
    this.progress.cancelButton.setText("Close");
    this.progress.progressBar.setSelection(this.progress.progressBar.getMaximum());
  }
}
