package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Runs when the plain layout radio button is clicked; the logic matches the report-button handler.
 */
class AdvLdapBrowserTraditionalLdapLayoutListener extends SelectionAdapter {
   private AdvLdapBrowser browser;
   private final Button traditionalButton;
   private final Button spreadsheetButton;

   AdvLdapBrowserTraditionalLdapLayoutListener(AdvLdapBrowser browser, Button traditionalButton, Button spreadsheetButton) {
      this.browser = browser;
      this.traditionalButton = traditionalButton;
      this.spreadsheetButton = spreadsheetButton;
   }

   public void widgetSelected(SelectionEvent event) {
      this.traditionalButton.setSelection(this.traditionalButton.getSelection());
      Button otherButton = this.spreadsheetButton;
      boolean selected;
      if (this.traditionalButton.getSelection()) {
         selected = false;
      } else {
         selected = true;
      }

      // The report button is set to the inverse of the plain button's state.
      otherButton.setSelection(selected);
      // Saves the report button's state, which is the inverse of the plain-button state.
      ReadWriteFileSingleton.setReportLayOutForSQL(this.browser.connectionName, this.spreadsheetButton.getSelection());
   }
}
