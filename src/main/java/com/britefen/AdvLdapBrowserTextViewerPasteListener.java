package com.britefen;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Context menu action that pastes clipboard text into the editor.
 */
class AdvLdapBrowserTextViewerPasteListener extends SelectionAdapter {
   private final SourceViewer sourceViewer;

   AdvLdapBrowserTextViewerPasteListener(AdvLdapBrowser browser, SourceViewer sourceViewer) {
      this.sourceViewer = sourceViewer;
   }

   public void widgetSelected(SelectionEvent e) {
      this.sourceViewer.getTextWidget().paste();
   }
}
