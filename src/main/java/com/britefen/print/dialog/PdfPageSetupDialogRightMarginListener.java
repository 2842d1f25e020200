package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogRightMarginListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogRightMarginListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Stores the spinner's integer selection as the right margin.
    */
   public void widgetSelected(SelectionEvent event) {
      this.dialog.pdfPreferences.print_margin_right = this.dialog.rightMarginSpinner.getSelection();
   }
}
