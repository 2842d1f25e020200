package com.britefen;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Context menu action that copies the editor selection to the clipboard.
 */
class AdvLdapBrowserTextViewerCopyListener extends SelectionAdapter {
   private final SourceViewer sourceViewer;

   AdvLdapBrowserTextViewerCopyListener(AdvLdapBrowser browser, SourceViewer sourceViewer) {
      this.sourceViewer = sourceViewer;
   }

   public void widgetSelected(SelectionEvent e) {
      this.sourceViewer.getTextWidget().copy();
   }
}
