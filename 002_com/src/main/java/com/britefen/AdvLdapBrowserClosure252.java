package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Undoes the last edit in the SQL editor through the browser's undo manager.
 */
class AdvLdapBrowserClosure252 extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserClosure252(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.sqlUndoManager.undo();
		// The undo item is left enabled after undoing, whatever remains on the undo stack.
		browser.undoMenuItem.setEnabled(true);

	}
}
