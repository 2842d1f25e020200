/*
 * Listens for the open-folder button and defers the folder launch to the display's queue through
 * asyncExec.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressOldClosure2 extends SelectionAdapter {
   ExcelExportProgressOld outer;

   ExcelExportProgressOldClosure2(ExcelExportProgressOld old) {
      this.outer = old;
   }

   public void widgetSelected(SelectionEvent event) {
      // The queued runnable reaches the export state through this listener's outer field.
      Display.getDefault().asyncExec(new ExcelExportOpenFolderRunnable(this));
   }
}
