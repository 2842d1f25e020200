package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the new-entry editor on the shared folder screen, seeded with the browser's current
 * attributes, entry DN and parent DN.
 */
class AdvLdapBrowserTreeMenuNewSharedFolderListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuNewSharedFolderListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	public void widgetSelected(SelectionEvent event) {
		new NewEntry(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, 
				browser.attributeArray, 
				browser.currentDn, 
				browser.parentDn,
				NewEntry.sharedFolder_screen);
	}
}
