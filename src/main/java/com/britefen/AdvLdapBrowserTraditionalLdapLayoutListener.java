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
   private final Button reportLayoutButton;
   private final Button plainLayoutButton;

   AdvLdapBrowserTraditionalLdapLayoutListener(AdvLdapBrowser browser, Button reportLayoutButton, Button plainLayoutButton) {
      this.browser = browser;
      this.reportLayoutButton = reportLayoutButton;
      this.plainLayoutButton = plainLayoutButton;
   }

   public void widgetSelected(SelectionEvent event) {
      this.reportLayoutButton.setSelection(this.reportLayoutButton.getSelection());
      Button otherButton = this.plainLayoutButton;
      boolean selected;
      if (this.reportLayoutButton.getSelection()) {
         selected = false;
      } else {
         selected = true;
      }

      // The plain button is set to the inverse of the report button's state.
      otherButton.setSelection(selected);
      // Saves the plain button's state, which is the inverse of the report-button state.
      ReadWriteFileSingleton.setReportLayOutForSQL(this.browser.connectionName, this.plainLayoutButton.getSelection());
   }
}
