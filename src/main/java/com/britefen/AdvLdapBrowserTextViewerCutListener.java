package com.britefen;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Context menu action that cuts the editor selection to the clipboard.
 */
class AdvLdapBrowserTextViewerCutListener extends SelectionAdapter {
   private final SourceViewer sourceViewer;

   AdvLdapBrowserTextViewerCutListener(AdvLdapBrowser browser, SourceViewer sourceViewer) {
      this.sourceViewer = sourceViewer;
   }

   public void widgetSelected(SelectionEvent e) {
      this.sourceViewer.getTextWidget().cut();
   }
}
