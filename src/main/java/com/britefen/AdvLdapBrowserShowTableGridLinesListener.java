package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Turns on grid lines in the table when selected.
 */
class AdvLdapBrowserShowTableGridLinesListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserShowTableGridLinesListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		// show the grid lines
		browser.showGridLines();
	}
}
