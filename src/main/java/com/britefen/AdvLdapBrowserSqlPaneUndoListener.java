package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Undoes the last edit in the SQL editor through the browser's undo manager.
 */
class AdvLdapBrowserSqlPaneUndoListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlPaneUndoListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.sqlUndoManager.undo();
		// Undoing one step always enables redo, since there is now something to redo.
		browser.redoToolItem.setEnabled(true);

	}
}
