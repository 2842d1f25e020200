/*
 * Opens the exported file with the system's associated program, then closes the progress window.
 * The export state is reached through the open-file listener's outer reference.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class ExcelExportOpenFileRunnable implements Runnable {
   private ExcelExportProgressOldClosure3 outer;

   ExcelExportOpenFileRunnable(ExcelExportProgressOldClosure3 o) {
      this.outer = o;
   }

   public void run() {
      try {
         Program.launch(this.outer.outer.connectionDO.getExportFileName());
         // The window closes only if the launch did not throw; a launch failure goes to the catch
         // and shows an error dialog instead.
         this.outer.outer.processClose();
         this.outer.outer.close();
      } catch (Exception e) {
         e.printStackTrace();
         this.outer.outer.displayError(e, "Folder Open Error");
      }

   }
}
