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
   private final Button spreadsheetButton;
   private final Button traditionalButton;

   AdvLdapBrowserSpreadsheetLayoutListener(AdvLdapBrowser browser, Button spreadsheetButton, Button traditionalButton) {
      this.browser = browser;
      this.spreadsheetButton = spreadsheetButton;
      this.traditionalButton = traditionalButton;
   }

   public void widgetSelected(SelectionEvent event) {
      // Sets the button to its own current state, so this line changes nothing.
      this.spreadsheetButton.setSelection(this.spreadsheetButton.getSelection());
      Button otherButton = this.traditionalButton;
      boolean selected;
      if (this.spreadsheetButton.getSelection()) {
         selected = false;
      } else {
         selected = true;
      }

      // The plain button always ends up as the inverse of the report button.
      otherButton.setSelection(selected);
      // Saves true when report layout is selected, keyed by connection name.
      ReadWriteFileSingleton.setReportLayOutForSQL(this.browser.connectionName, this.spreadsheetButton.getSelection());
   }
}
