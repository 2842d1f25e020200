package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogLandscapeListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogLandscapeListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Copies the landscape button state into the preferences; portrait is tracked separately by its
    * own listener.
    */
   public void widgetSelected(SelectionEvent event) {
      this.dialog.pdfPreferences.print_landscape = this.dialog.landscapeButton.getSelection();
   }
}
