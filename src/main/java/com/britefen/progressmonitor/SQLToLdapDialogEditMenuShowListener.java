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

/**
 * Before the context menu opens, enables each item only when its action can do something.
 */
class SQLToLdapDialogEditMenuShowListener implements Listener {
	private final Menu menu;
	private final SourceViewer viewer;
	
	SQLToLdapDialogEditMenuShowListener(SQLToLdapDialog dialog, Menu menu, final SourceViewer viewer) {
		this.menu = menu;
		this.viewer = viewer;
	}
	
	public void handleEvent(Event event) {
		MenuItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			// Items are matched by their label text, so renaming a menu item breaks this.
			if (items[i].getText().equals("Copy") || items[i].getText().equals("Cut")) {
				if (viewer.getTextWidget().getSelectionText().length() > 0) {
					items[i].setEnabled(true);
				} else {
					items[i].setEnabled(false);
				}
			}
			if (items[i].getText().equals("Select All")) {
				if (viewer.getTextWidget().getText().length() > 0) {
					items[i].setEnabled(true);
				} else {
					items[i].setEnabled(false);
				}
			}
			if (items[i].getText().equals("Paste")) {
				// A new clipboard is opened on each check and disposed afterwards to release its
				// native handle.
				Clipboard clipboard = new Clipboard(Display.getCurrent());
				TransferData[] available = clipboard.getAvailableTypes();
				boolean enabled = false;
				// Paste is enabled only when the clipboard holds something that can be read as
				// text.
				for (int j = 0; j < available.length; j++) {
					if (TextTransfer.getInstance().isSupportedType(available[j])) {
						enabled = true;
						break;
					}
				}
				items[i].setEnabled(enabled);
				clipboard.dispose();
			}
		}
	}

}
