/*
 * Listener that, on each event, sets the enabled state of the log viewer's context-menu items by
 * their labels. Copy and Cut need a non-empty selection, Select All needs any text at all, and
 * Paste needs text-type data on the system clipboard. Items with any other label are left
 * untouched.
 */
package com.britefen.progressmonitor;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class LdifToLdapDialogClosure21 implements Listener {
    private final Menu menu;
    private final SourceViewer viewer;

    LdifToLdapDialogClosure21(LdifToLdapDialog dialog, Menu menu, SourceViewer viewer) {
        this.menu = menu;
        this.viewer = viewer;
    }

    public void handleEvent(final Event event) {
        final MenuItem[] menuItem = menu.getItems();
        // Items are found by their visible label, so an item whose text is changed no longer gets
        // updated.
        for (int i = 0; i < menuItem.length; i++) {

            if (menuItem[i].getText().equals("Copy") ||
                menuItem[i].getText().equals("Cut")) {
                // An empty selection gives selection text of length 0, which disables both items.
                if (viewer.getTextWidget().getSelectionText().length() > 0) {
                    menuItem[i].setEnabled(true);
                } else {
                    menuItem[i].setEnabled(false);
                }
            }

            if (menuItem[i].getText().equals("Select All")) {
                if (viewer.getTextWidget().getText().length() > 0) {
                    menuItem[i].setEnabled(true);
                } else {
                    menuItem[i].setEnabled(false);
                }
            }

            if (menuItem[i].getText().equals("Paste")) {
                // A new Clipboard is opened for each check and disposed below, because an SWT
                // Clipboard holds native resources.
                Clipboard clipboard = new Clipboard(Display.getCurrent());
                TransferData[] availableTypes = clipboard.getAvailableTypes();
                boolean enabled = false;
                // Paste is enabled as soon as any one available type is plain text; for example, a
                // clipboard holding only an image leaves it disabled.
                for (int x = 0; x < availableTypes.length; x++) {
                    if (TextTransfer.getInstance().isSupportedType(
                        availableTypes[x]))
                    {
                        enabled = true;
                        break;
                    }
                }
                menuItem[i].setEnabled(enabled);
                clipboard.dispose();
            }
        }

    }
}
