/*
 * Button handler that asks the platform to open the dialog's generated output file with its
 * associated program, using the file's path.
 */
package com.britefen.audit;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

class AuditExportDialogPdfClosure5 extends SelectionAdapter {
  private AuditExportDialogPdf dialog;

  AuditExportDialogPdfClosure5(AuditExportDialogPdf auditexportdialogpdf) {
    dialog = auditexportdialogpdf;
  }

  public void widgetSelected(SelectionEvent selectionevent) {
    Program.launch(dialog.outputFile.getPath());
  }
}
