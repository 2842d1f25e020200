/*
 * Generates each selected report in list order, passing each button's stored SQL and file name to
 * processSql with the shared output path. The first failure is shown in an error dialog and stops
 * the remaining reports.
 */
package com.britefen.audit;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;

class AuditExportDialogPdfClosure6 implements Runnable {
  private AuditExportDialogPdf dialog;

  AuditExportDialogPdfClosure6(AuditExportDialogPdf auditexportdialogpdf) {
    dialog = auditexportdialogpdf;
  }

  @Override
  public void run() {
    for (int i = 0; i < dialog.reportButtons.size(); i++) {
      Button button = (Button) dialog.reportButtons.get(i);
      if (button.getSelection()) {
        try {
          // i + 1 passes the report's 1-based list position, and the boolean is true only at the
          // list's last index.
          dialog.processSql(button.getText(), (String) button.getData("SQL:"), "", 0,
              (String) button.getData("File Name: "), i == dialog.reportButtons.size() - 1, i + 1,
              dialog.outputFile.getPath());
        } catch (Exception exception) {
          exception.printStackTrace();
          Status status = new Status(IStatus.ERROR, "Plug12", 0, exception.getLocalizedMessage(),
              new Exception(exception.toString()));
          ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Error Occured",
              exception.getLocalizedMessage(), status);

          return;
        }
      }
    }
  }
}
