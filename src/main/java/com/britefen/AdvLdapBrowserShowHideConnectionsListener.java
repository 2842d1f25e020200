package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Toggles the connections window through the main application.
 */
class AdvLdapBrowserShowHideConnectionsListener extends SelectionAdapter {

	AdvLdapBrowserShowHideConnectionsListener(AdvLdapBrowser advldapbrowser) {

		super();
	}

	public void widgetSelected(SelectionEvent e) {
		// show/hide the connections window
		AdvLdapMainApp.showHideConnectionsWindow();
	}
}
