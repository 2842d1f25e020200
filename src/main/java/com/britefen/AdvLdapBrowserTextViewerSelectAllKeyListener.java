package com.britefen;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Keyboard shortcut handler for the editor.
 */
class AdvLdapBrowserTextViewerSelectAllKeyListener extends KeyAdapter {
   private final SourceViewer sourceViewer;

   AdvLdapBrowserTextViewerSelectAllKeyListener(AdvLdapBrowser browser, SourceViewer sourceViewer) {
      this.sourceViewer = sourceViewer;
   }

   public void keyPressed(KeyEvent e) {
      // Ctrl+A selects all text
      if (e.stateMask == AdvLdapMainApp.ctrlKey && e.keyCode == 97) {
         this.sourceViewer.getTextWidget().selectAll();
      }

   }
}
