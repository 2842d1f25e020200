package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the help page for select statements; the browser is unused.
 */
class AdvLdapBrowserShowSqlExamplesNonWindowsExtraListener extends SelectionAdapter {
   AdvLdapBrowserShowSqlExamplesNonWindowsExtraListener(AdvLdapBrowser browser) {
   }

   public void widgetSelected(SelectionEvent event) {
      AdvLdapMainApp.openHelpUrl("selectstatementexamples.html");
   }
}
