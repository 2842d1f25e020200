/*
 * Button handler that opens the folder holding the export file with the system's default program,
 * then closes the progress dialog.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressClosure2 extends SelectionAdapter
{
  PdfExportProgress progress;

  PdfExportProgressClosure2(PdfExportProgress paramPdfExportProgress)
  {
    this.progress = paramPdfExportProgress;
  }

  public void widgetSelected(SelectionEvent selectionEvent) {
    Display.getDefault().asyncExec(new Runnable() {
      public void run() {
        try {
          // getParent keeps the directory part of the path, so out/report.pdf gives out.
          String dir = new File(progress.connectionDO.getExportFileName()).getParent();
          Program.launch(dir);

          progress.processClose();
          progress.close();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // After a failure processClose and close are skipped and an error is shown instead.
          progress.displayError(e, "Folder Open Error");
        }
      }
    });
  }
}
