package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the new-entry dialog on the group screen, under the current DN and its parent DN.
 */
class AdvLdapBrowserNewToolItemNewGroupListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserNewToolItemNewGroupListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		// open the new entry dialog on the group screen
		new NewEntry(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, browser.attributeArray, browser.currentDn, browser.parentDn, NewEntry.group_screen);
	}
}
