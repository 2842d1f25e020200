package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Redoes one undone edit in the SQL editor, then syncs the undo, redo and run tool items.
 */
class AdvLdapBrowserSqlRedoToolItemListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlRedoToolItemListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.sqlRedoOnce();
		browser.sqlUndo();
	}
}
