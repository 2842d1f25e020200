package com.britefen;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Enables or disables the SQL editor menu entries each time the menu is shown.
 */
class AdvLdapBrowserSqlPaneMenuShowListener implements Listener {
	private AdvLdapBrowser browser;
	private final Menu textEditorMenu;

	AdvLdapBrowserSqlPaneMenuShowListener(AdvLdapBrowser browser, Menu textEditorMenu) {
		this.browser = browser;
		this.textEditorMenu = textEditorMenu;
	}

	public void handleEvent(Event event) {
		MenuItem[] menuItems = textEditorMenu.getItems();
		// Menu items are matched by their exact text.
		for (int i = 0; i < menuItems.length; i++) {
			if (menuItems[i].getText().equals("Undo")) {
				menuItems[i].setEnabled(browser.sqlUndoManager.undoable());
			}
			if (menuItems[i].getText().equals("Redo")) {
				menuItems[i].setEnabled(browser.sqlUndoManager.redoable());
			}
			if (menuItems[i].getText().equals("Copy") || menuItems[i].getText().equals("Cut")) {
				menuItems[i].setEnabled(browser.viewer.getTextWidget().getSelectionText().length() > 0);
			}
			if (menuItems[i].getText().equals("Select All") || menuItems[i].getText().equals("Find/Replace")
					|| menuItems[i].getText().equals("Run SQL")) {
				menuItems[i].setEnabled(browser.viewer.getTextWidget().getText().length() > 0);
			}
			if (menuItems[i].getText().equals("Paste")) {
				// Paste is enabled only when the clipboard currently offers plain text.
				Clipboard cb = new Clipboard(textEditorMenu.getDisplay());
				TransferData[] available = cb.getAvailableTypes();
				cb.dispose();
				boolean enabled = false;
				for (int j = 0; j < available.length; j++) {
					if (TextTransfer.getInstance().isSupportedType(available[j])) {
						enabled = true;
						break;
					}
				}
				menuItems[i].setEnabled(enabled);
			}
		}
	}
}
