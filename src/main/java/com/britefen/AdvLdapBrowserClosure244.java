package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Undoes one edit in the SQL editor, then syncs the undo, redo and run tool items.
 */
class AdvLdapBrowserClosure244 extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserClosure244(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.sqlUndoOnce();
		browser.sqlUndo();
	}
}
