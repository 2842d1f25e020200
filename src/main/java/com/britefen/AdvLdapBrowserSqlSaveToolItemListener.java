package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Saves the SQL editor's document, asking for a file name when it has none yet.
 */
class AdvLdapBrowserSqlSaveToolItemListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlSaveToolItemListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.saveFile();
	}
}
