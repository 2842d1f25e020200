package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the exported file with the program the system links to its type, then closes the progress
 * dialog.
 */
class ExcelExportProgressOpenFileListener
  extends SelectionAdapter
{
  ExcelExportProgress progress;

  ExcelExportProgressOpenFileListener(ExcelExportProgress progress)
  {
    this.progress = progress;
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
            String fileName = ExcelExportProgressOpenFileListener.this.progress.connectionDO.getExportFileName();
            Program.launch(fileName);
            ExcelExportProgressOpenFileListener.this.progress.processClose();
            ExcelExportProgressOpenFileListener.this.progress.close();
          } catch (Exception e) {
            e.printStackTrace();
            ExcelExportProgressOpenFileListener.this.progress.displayError(e, "Folder Open Error");
          }
        }
      });
    }
  }
}
