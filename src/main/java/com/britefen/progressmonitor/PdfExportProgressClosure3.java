/*
 * Button handler that opens the exported file itself with the system program registered for it,
 * then closes the progress dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressClosure3 extends SelectionAdapter
{
  PdfExportProgress progress;

  PdfExportProgressClosure3(PdfExportProgress paramPdfExportProgress)
  {
    this.progress = paramPdfExportProgress;
  }

  public void widgetSelected(SelectionEvent selectionEvent) {
    // Acts only while the label ends with the padded "   Open File   " text; under any other label
    // a click does nothing.
    if (this.progress.openFileButton.getText().endsWith("   Open File   "))
      Display.getDefault().asyncExec(new Runnable() {
        public void run() {
          try {
            String exportedFile = progress.connectionDO.getExportFileName();
            Program.launch(exportedFile);

            progress.processClose();
            progress.close();
          }
          catch (Exception e)
          {
            e.printStackTrace();
            // After a failure processClose and close are skipped and an error is shown.
            progress.displayError(e, "Folder Open Error");
          }
        }
      });
  }
}
