package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Undoes one edit in the SQL editor, then syncs the undo, redo and run tool items.
 */
class AdvLdapBrowserSqlUndoToolItemListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlUndoToolItemListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.sqlUndoOnce();
		browser.sqlUndo();
	}
}
