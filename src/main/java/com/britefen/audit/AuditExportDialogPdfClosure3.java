/*
 * Select-all handler that copies the clicked checkbox's state onto every button in the dialog's
 * checkButtons list.
 */
package com.britefen.audit;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class AuditExportDialogPdfClosure3 extends SelectionAdapter {
  private AuditExportDialogPdf dialog;

  AuditExportDialogPdfClosure3(AuditExportDialogPdf auditexportdialogpdf) {
    dialog = auditexportdialogpdf;
  }

  public void widgetSelected(SelectionEvent selectionevent) {
    // The event source is cast to Button, so this listener belongs only on a button.
    Button button = (Button) selectionevent.widget;
    // Checked turns every listed box on and unchecked clears them all; an empty list changes
    // nothing.
    if (button.getSelection()) {
      for (Button button1 : (ArrayList<Button>) dialog.checkButtons)
        button1.setSelection(true);

    } else {
      for (Button button1 : (ArrayList<Button>) dialog.checkButtons)
        button1.setSelection(false);

    }
  }
}
