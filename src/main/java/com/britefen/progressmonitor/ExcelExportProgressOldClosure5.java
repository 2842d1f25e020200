/*
 * Copies the shared statusMessage into the status label on the UI thread.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressOldClosure5 implements Runnable {
   private ExcelExportProgressOld outer;

   ExcelExportProgressOldClosure5(ExcelExportProgressOld old) {
      this.outer = old;
   }

   public void run() {
      try {
         // A disposed bar is taken to mean the window is gone, so nothing is written; other
         // exceptions are printed.
         if (this.outer.progressBar.isDisposed()) {
            return;
         }

         this.outer.statusLabel.setText(this.outer.statusMessage);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
