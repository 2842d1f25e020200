package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuEditPasswordListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuEditPasswordListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Edits or resets the password of the selected entry.
	 */
	public void widgetSelected(SelectionEvent event) {
		browser.passwordTreeOperation();
	}
}
