package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the new-entry dialog on the user screen, under the current DN and its parent DN.
 */
class AdvLdapBrowserNewToolItemNewUserListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserNewToolItemNewUserListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		// open the new entry dialog on the user screen
		new NewEntry(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, browser.attributeArray, browser.currentDn, browser.parentDn, NewEntry.user_screen);
	}
}
