package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuSearchListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuSearchListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Opens the quick search dialog with true and no preset value.
	 */
	public void widgetSelected(SelectionEvent event){
		browser.openQuickSearchDialog(true,null);
	}
}
