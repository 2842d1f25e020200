package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserClosure81 extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserClosure81(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Opens the quick search dialog with true and no preset value.
	 */
	public void widgetSelected(SelectionEvent event){
		browser.openQuickSearchDialog(true,null);
	}
}
