package com.britefen.print.dialog;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class PdfPageSetupDialogHeaderRightListener implements ModifyListener {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogHeaderRightListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Copies the header-right text into the preferences on every keystroke.
    */
   public void modifyText(ModifyEvent event) {
      this.dialog.pdfPreferences.print_header_right = this.dialog.headerRightText.getText();
   }
}
