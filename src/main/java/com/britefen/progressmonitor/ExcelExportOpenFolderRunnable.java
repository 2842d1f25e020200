/*
 * Opens the folder that holds the exported file with the system's default handler, then closes the
 * progress window. This runnable is queued by the open-folder button listener.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class ExcelExportOpenFolderRunnable implements Runnable {
   private ExcelExportProgressOldClosure2 outer;

   ExcelExportOpenFolderRunnable(ExcelExportProgressOldClosure2 o) {
      this.outer = o;
   }

   public void run() {
      try {
         File file = new File(this.outer.outer.connectionDO.getExportFileName());
         // getParent works on the export path as given, so a bare file name with no directory
         // gives a null parent; anything thrown here is caught below.
         Program.launch(file.getParent());
         this.outer.outer.processClose();
         this.outer.outer.close();
      } catch (Exception e) {
         e.printStackTrace();
         this.outer.outer.displayError(e, "Folder Open Error");
      }

   }
}
