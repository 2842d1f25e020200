package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the folder that holds the exported file, then closes the progress dialog.
 */
class ExcelExportProgressOpenFolderListener
  extends SelectionAdapter
{
  ExcelExportProgress progress;

  ExcelExportProgressOpenFolderListener(ExcelExportProgress progress)
  {
    this.progress = progress;
  }
  
  public void widgetSelected(SelectionEvent e)
  {
    Display.getDefault().asyncExec(new Runnable()
    {
      public void run() {
        try {
          // getParent returns null for a bare file name with no folder part; the launch error is
          // then shown in the dialog.
          String folderName = new File(ExcelExportProgressOpenFolderListener.this.progress.connectionDO.getExportFileName()).getParent();
          Program.launch(folderName);
          ExcelExportProgressOpenFolderListener.this.progress.processClose();
          ExcelExportProgressOpenFolderListener.this.progress.close();
        } catch (Exception e) {
          e.printStackTrace();
          ExcelExportProgressOpenFolderListener.this.progress.displayError(e, "Folder Open Error");
        }
      }
    });
  }
}
