package com.britefen;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Context menu action that selects all text in the editor.
 */
class AdvLdapBrowserTextViewerSelectAllListener extends SelectionAdapter {
   private final SourceViewer sourceViewer;

   AdvLdapBrowserTextViewerSelectAllListener(AdvLdapBrowser browser, SourceViewer sourceViewer) {
      this.sourceViewer = sourceViewer;
   }

   public void widgetSelected(SelectionEvent e) {
      this.sourceViewer.getTextWidget().selectAll();
   }
}
