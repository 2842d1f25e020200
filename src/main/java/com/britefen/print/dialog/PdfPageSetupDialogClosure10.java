package com.britefen.print.dialog;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class PdfPageSetupDialogClosure10 implements ModifyListener {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogClosure10(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Copies the header-left text into the preferences on every keystroke, so the field never lags
    * the widget.
    */
   public void modifyText(ModifyEvent event) {
      this.dialog.pdfPreferences.print_header_left = this.dialog.headerLeftText.getText();
   }
}
