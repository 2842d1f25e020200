package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Runs when the report layout radio button is clicked, keeping the plain button opposite and
 * storing the choice.
 */
class AdvLdapBrowserSpreadsheetLayoutListener extends SelectionAdapter {
   private AdvLdapBrowser browser;
   private final Button reportLayoutButton;
   private final Button plainLayoutButton;

   AdvLdapBrowserSpreadsheetLayoutListener(AdvLdapBrowser browser, Button reportLayoutButton, Button plainLayoutButton) {
      this.browser = browser;
      this.reportLayoutButton = reportLayoutButton;
      this.plainLayoutButton = plainLayoutButton;
   }

   public void widgetSelected(SelectionEvent event) {
      // Sets the button to its own current state, so this line changes nothing.
      this.reportLayoutButton.setSelection(this.reportLayoutButton.getSelection());
      Button otherButton = this.plainLayoutButton;
      boolean selected;
      if (this.reportLayoutButton.getSelection()) {
         selected = false;
      } else {
         selected = true;
      }

      // The plain button always ends up as the inverse of the report button.
      otherButton.setSelection(selected);
      // Saves true when report layout is selected, keyed by connection name.
      ReadWriteFileSingleton.setReportLayOutForSQL(this.browser.connectionName, this.reportLayoutButton.getSelection());
   }
}
