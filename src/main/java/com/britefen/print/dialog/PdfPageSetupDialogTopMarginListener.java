package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogTopMarginListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogTopMarginListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Stores the spinner's integer selection as the top margin; units depend on the spinner setup.
    */
   public void widgetSelected(SelectionEvent event) {
      this.dialog.pdfPreferences.print_margin_top = this.dialog.topMarginSpinner.getSelection();
   }
}
