package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogLeftMarginListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogLeftMarginListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Stores the spinner's integer selection as the left margin.
    */
   public void widgetSelected(SelectionEvent event) {
      this.dialog.pdfPreferences.print_margin_left = this.dialog.leftMarginSpinner.getSelection();
   }
}
