package com.britefen.print.dialog;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class PdfPageSetupDialogClosure11 implements ModifyListener {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogClosure11(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Copies the footer-left text into the preferences on every keystroke, so the field never lags
    * the widget.
    */
   public void modifyText(ModifyEvent event) {
      this.dialog.pdfPreferences.print_footer_left = this.dialog.footerLeftText.getText();
   }
}
