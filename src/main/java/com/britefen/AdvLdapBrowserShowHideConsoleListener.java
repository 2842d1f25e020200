package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Toggles the console window through the main application.
 */
class AdvLdapBrowserShowHideConsoleListener extends SelectionAdapter {

	AdvLdapBrowserShowHideConsoleListener(AdvLdapBrowser advldapbrowser) {

		super();
	}

	public void widgetSelected(SelectionEvent e) {
		// show/hide the console window
		AdvLdapMainApp.showHideConsoleWindow();
	}
}
