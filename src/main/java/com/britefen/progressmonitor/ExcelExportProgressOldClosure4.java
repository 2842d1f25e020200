/*
 * Handles the cancel button, whose action depends on its current text.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ExcelExportProgressOldClosure4 extends SelectionAdapter {
   private ExcelExportProgressOld outer;

   ExcelExportProgressOldClosure4(ExcelExportProgressOld old) {
      this.outer = old;
   }

   public void widgetSelected(SelectionEvent e) {
      // Once the label reads Close, a click closes all, processes the close and closes the window.
      if (this.outer.cancelButton.getText().equals("Close")) {
         this.outer.closeAll();
         this.outer.processClose();
         this.outer.close();
      } else {
         // Disabling the button first keeps a second click from calling cancel again.
         this.outer.cancelButton.setEnabled(false);
         this.outer.cancel();
      }

   }
}
