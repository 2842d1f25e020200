package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the exported file with the program the system links to its type, then closes the progress
 * dialog.
 */
class ExcelExportProgressClosure3
  extends SelectionAdapter
{
  ExcelExportProgress progress;

  ExcelExportProgressClosure3(ExcelExportProgress paramExcelExportProgress)
  {
    this.progress = paramExcelExportProgress;
  }
  
  public void widgetSelected(SelectionEvent e)
  {
    // The match uses the exact padded label text, so changing the button label turns this action
    // off.
    if (this.progress.openFileButton.getText().endsWith("   Open File   ")) {
      Display.getDefault().asyncExec(new Runnable()
      {
        public void run() {
          try {
            String fileName = ExcelExportProgressClosure3.this.progress.connectionDO.getExportFileName();
            Program.launch(fileName);
            ExcelExportProgressClosure3.this.progress.processClose();
            ExcelExportProgressClosure3.this.progress.close();
          } catch (Exception e) {
            Exception error = e;
            error.printStackTrace();
            ExcelExportProgressClosure3.this.progress.displayError(error, "Folder Open Error");
          }
        }
      });
    }
  }
}
