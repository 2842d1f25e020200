/*
 * Checkbox listener that only prints the bound button's selection state to standard output; the
 * dialog argument is accepted but not kept.
 */
package com.britefen.audit;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class AuditExportDialogPdfClosure4 extends SelectionAdapter {
  private final Button button;

  AuditExportDialogPdfClosure4(AuditExportDialogPdf auditexportdialogpdf, Button button) {
    this.button = button;
  }

  public void widgetSelected(SelectionEvent selectionevent) {
    System.out.println((new StringBuilder("All objects Created Today get Selection : "))
        .append(button.getSelection()).toString());
  }
}
