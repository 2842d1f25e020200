package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Resizes the attribute table when selected.
 */
class AdvLdapBrowserShowSizeColumnListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserShowSizeColumnListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		// resize the table
		browser.resizeTable();
	}
}
