package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Redoes the last undone edit in the SQL editor; no menu state is changed here.
 */
class AdvLdapBrowserSqlPaneRedoListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlPaneRedoListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.sqlUndoManager.redo();
	}
}
