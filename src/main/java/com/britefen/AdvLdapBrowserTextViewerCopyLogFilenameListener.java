package com.britefen;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Puts the log listener's file name on the clipboard as plain text.
 */
class AdvLdapBrowserTextViewerCopyLogFilenameListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserTextViewerCopyLogFilenameListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent e) {
      Clipboard clipboard = new Clipboard(this.browser.shell.getDisplay());
      String textData = this.browser.logListener.fileName;
      TextTransfer textTransfer = TextTransfer.getInstance();
      clipboard.setContents(new Object[]{textData}, new Transfer[]{textTransfer});
      // Disposing the clipboard releases its native handle.
      clipboard.dispose();
   }
}
