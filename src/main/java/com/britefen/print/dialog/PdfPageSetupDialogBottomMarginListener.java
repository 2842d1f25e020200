package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogBottomMarginListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogBottomMarginListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Stores the spinner's integer selection as the bottom margin.
    */
   public void widgetSelected(SelectionEvent event) {
       this.dialog.pdfPreferences.print_margin_bottom = this.dialog.bottomMarginSpinner.getSelection();
   }
}
