package com.britefen.print.dialog;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class PdfPageSetupDialogHeaderMiddleListener implements ModifyListener {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogHeaderMiddleListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Copies the header-middle text into the preferences on every keystroke.
    */
   public void modifyText(ModifyEvent event) {
      this.dialog.pdfPreferences.print_header_middle = this.dialog.headerMiddleText.getText();
   }
}
