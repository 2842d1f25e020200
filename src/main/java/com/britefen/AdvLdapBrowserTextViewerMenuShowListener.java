package com.britefen;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Runs when the editor's context menu is shown, and enables each item only when it can act.
 */
class AdvLdapBrowserTextViewerMenuShowListener implements Listener {
    private AdvLdapBrowser browser;
    private final Menu inputMenu;
    private final SourceViewer sourceViewer;

    AdvLdapBrowserTextViewerMenuShowListener(AdvLdapBrowser browser, Menu inputMenu, SourceViewer sourceViewer) {
        this.browser = browser;
        this.inputMenu = inputMenu;
        this.sourceViewer = sourceViewer;
    }

    public void handleEvent(Event event) {
        MenuItem[] items = this.inputMenu.getItems();

        for(int i = 0; i < items.length; ++i) {
            // Items are matched by label text, so renaming a menu item disables this check for
            // that item.
            if (items[i].getText().equals("Copy") || items[i].getText().equals("Cut")) {
                // Copy and Cut need a non-empty selection.
                if (this.sourceViewer.getTextWidget().getSelectionText().length() > 0) {
                    items[i].setEnabled(true);
                } else {
                    items[i].setEnabled(false);
                }
            }

            if (items[i].getText().equals("Select All")) {
                // Select All needs the editor to hold at least some text.
                if (this.sourceViewer.getTextWidget().getText().length() > 0) {
                    items[i].setEnabled(true);
                } else {
                    items[i].setEnabled(false);
                }
            }

            if (items[i].getText().equals("Paste")) {
                // The clipboard is only queried for its types and is disposed at once, so no
                // native handle is left open.
                Clipboard clipboard = new Clipboard(this.browser.shell.getDisplay());
                TransferData[] transferDatas = clipboard.getAvailableTypes();
                clipboard.dispose();
                boolean canPaste = false;

                // Paste is enabled only if some clipboard format is plain text; an empty clipboard
                // leaves it disabled.
                for(int index = 0; index < transferDatas.length; ++index) {
                    if (TextTransfer.getInstance().isSupportedType(transferDatas[index])) {
                        canPaste = true;
                        break;
                    }
                }

                items[i].setEnabled(canPaste);
            }
        }

    }
}
