package com.britefen.print.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogPaperSizeListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogPaperSizeListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Stores the combo's displayed name, not an index, as the page size.
    */
   public void widgetSelected(SelectionEvent event) {
      this.dialog.pdfPreferences.pageSize = this.dialog.paperSizeCombo.getText();
   }
}
