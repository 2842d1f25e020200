/*
 * Button handler that lets the user pick a directory and copies the chosen path into the export
 * dialog's directory text field.
 */
package com.britefen.audit;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;

class AuditExportDialogPdfClosure2 extends SelectionAdapter {
  private AuditExportDialogPdf dialog;

  AuditExportDialogPdfClosure2(AuditExportDialogPdf auditexportdialogpdf) {
    dialog = auditexportdialogpdf;
  }

  public void widgetSelected(SelectionEvent selectionevent) {
    DirectoryDialog directorydialog = new DirectoryDialog(dialog.shell);
    directorydialog.setMessage("Select a Directory");
    String s = directorydialog.open();
    // open() returns null when the user cancels, so the text field keeps its previous value.
    if (s != null) {
      dialog.directoryText.setText(s);
      return;
    } else {
      return;
    }
  }
}
