package com.britefen.print.dialog;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class PdfPageSetupDialogFooterRightListener implements ModifyListener {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogFooterRightListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Copies the footer-right text into the preferences on every keystroke, so the field never lags
    * the widget.
    */
   public void modifyText(ModifyEvent event) {
      this.dialog.pdfPreferences.print_footer_right = this.dialog.footerRightText.getText();
   }
}
