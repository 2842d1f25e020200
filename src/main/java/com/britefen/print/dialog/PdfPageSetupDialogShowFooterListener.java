package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogShowFooterListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogShowFooterListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Mirror of the header listener: showHeader is always set to the opposite of the footer
    * button's selection.
    */
   public void widgetSelected(SelectionEvent event) {
       this.dialog.pdfPreferences.showFooter = this.dialog.showFooterButton.getSelection();
       this.dialog.pdfPreferences.showHeader = !this.dialog.showFooterButton.getSelection();
   }
}
