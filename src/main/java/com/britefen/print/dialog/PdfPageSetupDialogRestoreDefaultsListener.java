package com.britefen.print.dialog;

import com.britefen.statics.StaticText;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfPageSetupDialogRestoreDefaultsListener extends SelectionAdapter {

   private final PdfPageSetupDialog dialog;

   PdfPageSetupDialogRestoreDefaultsListener(PdfPageSetupDialog dialog) {
      this.dialog = dialog;
   }

   // Restores the default PDF page settings
   public void widgetSelected(SelectionEvent event) {
       // Array indices 0 to 4 map to header left, header right, footer left, middle and right;
       // header middle is not reset here.
       this.dialog.headerLeftText.setText(StaticText.header_footer_default_pdf[0]);
       this.dialog.headerRightText.setText(StaticText.header_footer_default_pdf[1]);
       this.dialog.footerLeftText.setText(StaticText.header_footer_default_pdf[2]);
       this.dialog.footerMiddleText.setText(StaticText.header_footer_default_pdf[3]);
       this.dialog.footerRightText.setText(StaticText.header_footer_default_pdf[4]);
       // Setting text programmatically fires the text modify listeners, but setSelection on the
       // buttons does not fire selection events, so orientation preferences stay unchanged.
       this.dialog.textSizeCombo.setText("9");
       this.dialog.headingSizeCombo.setText("10");
       this.dialog.landscapeButton.setSelection(true);
       this.dialog.portraitButton.setSelection(false);
       this.dialog.paperSizeCombo.setText(StaticText.print_formatNames_pdf[0]);
   }
}
