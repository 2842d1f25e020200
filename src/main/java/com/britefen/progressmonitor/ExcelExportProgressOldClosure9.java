/*
 * Shows the finalizing message and sets the bar four below progressBase; for example, a
 * progressBase of 100 puts the bar at 96.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressOldClosure9 implements Runnable {
   private ExcelExportProgressOld outer;

   ExcelExportProgressOldClosure9(ExcelExportProgressOld old) {
      this.outer = old;
   }

   public void run() {
      this.outer.messageLabel.setText("Finalizing Export, Please wait....");
      this.outer.progressBar.setSelection(this.outer.progressBase - 4);
   }
}
