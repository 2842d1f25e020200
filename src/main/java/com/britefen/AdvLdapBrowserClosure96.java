package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserClosure96 extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserClosure96(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Edits or resets the password of the selected entry.
	 */
	public void widgetSelected(SelectionEvent event) {
		browser.passwordTreeOperation();
	}
}
