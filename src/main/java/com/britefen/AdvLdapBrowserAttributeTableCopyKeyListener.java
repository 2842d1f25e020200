package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Copies the first selected attribute row to the clipboard when the copy shortcut is pressed in
 * the attribute table.
 */
class AdvLdapBrowserAttributeTableCopyKeyListener extends KeyAdapter {
    private final TableViewer tableViewer;
    
    AdvLdapBrowserAttributeTableCopyKeyListener(final AdvLdapBrowser advLdapBrowser, final TableViewer tableViewer) {
        this.tableViewer = tableViewer;
    }
    
    public void keyPressed(final KeyEvent keyEvent) {
        // The modifier mask must equal the app's ctrl key exactly, so Ctrl+Shift+C does not match;
        // 99 is the character code of lowercase 'c'.
        if (keyEvent.stateMask == AdvLdapMainApp.ctrlKey && keyEvent.keyCode == 99) {
            final AdvLdapAttribute advLdapAttribute = (AdvLdapAttribute)((IStructuredSelection)this.tableViewer.getSelection()).getFirstElement();
            if (advLdapAttribute == null) {
                return;
            }
            // The clipboard text is the attribute name, a tab, then the value, e.g. "cn\tJohn".
            AdvLdapMainApp.copyToClipBoard(String.valueOf(advLdapAttribute.attribute) + "\t" + advLdapAttribute.value);
        }
    }
}
