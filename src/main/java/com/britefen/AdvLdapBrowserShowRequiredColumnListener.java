package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Resizes the attribute table when selected.
 */
class AdvLdapBrowserShowRequiredColumnListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserShowRequiredColumnListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		// resize the table
		browser.resizeTable();

	}
}
