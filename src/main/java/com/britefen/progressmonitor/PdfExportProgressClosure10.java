/*
 * Final display-thread step of the export: shows the outcome and the record count, enables the
 * open-file and open-folder buttons, relabels Cancel as Close and fills the bar.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.widgets.Display;

class PdfExportProgressClosure10
  implements Runnable
{
  private PdfExportProgress progress;

  PdfExportProgressClosure10(PdfExportProgress progress)
  {
    this.progress = progress;
  }

  public void run() {
    // A null errorMessage means success; a recorded message replaces the success text and is drawn
    // in system color 3.
    if (this.progress.errorMessage == null)
      this.progress.messageLabel.setText("File Created");
    else {
      this.progress.messageLabel.setText(this.progress.errorMessage);
      this.progress.messageLabel.setForeground(Display.getCurrent().getSystemColor(3));
    }

    this.progress.statusLabel.setText("Done... No of records exported : " + this.progress.entryCount);
    this.progress.openFileButton.setEnabled(true);
    this.progress.openFolderButton.setEnabled(true);
    this.progress.cancelButton.setText("Close");
    this.progress.progressBar.setSelection(this.progress.progressBar.getMaximum());
  }
}
