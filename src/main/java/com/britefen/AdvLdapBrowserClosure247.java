package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Saves the SQL editor's document, asking for a file name when it has none yet.
 */
class AdvLdapBrowserClosure247 extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserClosure247(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.saveFile();
	}
}
