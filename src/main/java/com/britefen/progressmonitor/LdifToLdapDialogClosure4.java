/*
 * Selection handler that opens the current browser's log file with the program the operating
 * system associates with it.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

class LdifToLdapDialogClosure4 extends SelectionAdapter {
  LdifToLdapDialogClosure4(LdifToLdapDialog dialog) {}

  public void widgetSelected(SelectionEvent e) {
    // The file name comes from the active browser's log listener when the click happens.
    Program.launch(AdvLdapMainApp.currentAdvLdapBrowser.logListener.fileName);
  }
}
