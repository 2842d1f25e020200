package com.britefen.print.dialog;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class PdfPageSetupDialogHeaderLeftListener implements ModifyListener {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogHeaderLeftListener(PdfPageSetupDialog dialog) {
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
