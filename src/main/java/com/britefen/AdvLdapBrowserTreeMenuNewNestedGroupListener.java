package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the new-entry editor on the eDirectory nested group screen, seeded with the browser's
 * current attributes, entry DN and parent DN.
 */
class AdvLdapBrowserTreeMenuNewNestedGroupListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuNewNestedGroupListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	public void widgetSelected(SelectionEvent event) {
		new NewEntry(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, 
				browser.attributeArray, 
				browser.currentDn, 
				browser.parentDn,
				NewEntry.edirectoryNestedGroup_screen);
	}
}
