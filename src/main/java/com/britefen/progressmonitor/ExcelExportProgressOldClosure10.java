/*
 * Switches the progress window into its finished state. It shows either "File Created" or the
 * stored errorMessage in a system colour, then reports the exported record count. It also enables
 * both open buttons and relabels cancel as Close.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.widgets.Display;

class ExcelExportProgressOldClosure10 implements Runnable {
   private ExcelExportProgressOld outer;

   ExcelExportProgressOldClosure10(ExcelExportProgressOld old) {
      this.outer = old;
   }

   public void run() {
      if (this.outer.errorMessage == null) {
         this.outer.messageLabel.setText("File Created");
      } else {
         this.outer.messageLabel.setText(this.outer.errorMessage);
         this.outer.messageLabel.setForeground(Display.getCurrent().getSystemColor(3));
      }

      this.outer.statusLabel.setText("Done... No of records exported : " + this.outer.recordCount);
      this.outer.openFileButton.setEnabled(true);
      this.outer.openFolderButton.setEnabled(true);
      // The Close label is what makes the cancel button's listener close the window instead of
      // cancelling.
      this.outer.cancelButton.setText("Close");
      // Filling the bar to its maximum marks completion whatever the last progress value was.
      this.outer.progressBar.setSelection(this.outer.progressBar.getMaximum());
   }
}
