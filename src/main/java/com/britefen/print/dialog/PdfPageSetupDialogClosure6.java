package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogClosure6 extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogClosure6(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Stores the spinner's integer selection as the bottom margin.
    */
   public void widgetSelected(SelectionEvent event) {
       this.dialog.pdfPreferences.print_margin_bottom = this.dialog.bottomMarginSpinner.getSelection();
   }
}
