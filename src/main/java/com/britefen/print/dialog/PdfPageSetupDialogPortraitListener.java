/*
 * Copies the portrait button's checked state into the dialog's PDF preferences on each selection,
 * so print_portrait always mirrors the button.
 */
package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogPortraitListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogPortraitListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   public void widgetSelected(SelectionEvent event) {
       this.dialog.pdfPreferences.print_portrait = this.dialog.portraitButton.getSelection();
   }
}
