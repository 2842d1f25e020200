package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogClosure7 extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogClosure7(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Stores the spinner's integer selection as the left margin.
    */
   public void widgetSelected(SelectionEvent event) {
      this.dialog.pdfPreferences.print_margin_left = this.dialog.leftMarginSpinner.getSelection();
   }
}
