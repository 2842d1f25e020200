/*
 * Listens for the open-file button and queues the file launch on the display.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressOldClosure3 extends SelectionAdapter {
   ExcelExportProgressOld outer;

   ExcelExportProgressOldClosure3(ExcelExportProgressOld old) {
      this.outer = old;
   }

   public void widgetSelected(SelectionEvent event) {
      // The launch is queued only when the button text ends with the padded Open File label; with
      // any other text a click does nothing.
      if (this.outer.openFileButton.getText().endsWith("   Open File   ")) {
         Display.getDefault().asyncExec(new ExcelExportOpenFileRunnable(this));
      }

   }
}
