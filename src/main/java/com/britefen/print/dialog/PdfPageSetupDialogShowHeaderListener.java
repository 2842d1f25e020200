package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogShowHeaderListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogShowHeaderListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Header and footer are kept mutually exclusive: selecting the header button always sets
    * showFooter to the opposite value.
    */
   public void widgetSelected(SelectionEvent event) {
       this.dialog.pdfPreferences.showHeader = this.dialog.showHeaderButton.getSelection();
       this.dialog.pdfPreferences.showFooter = !this.dialog.showHeaderButton.getSelection();
   }
}
