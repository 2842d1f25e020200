package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuNestedMemberOfListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuNestedMemberOfListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Shows the nested groups the selected entry is a member of.
	 */
	public void widgetSelected(SelectionEvent event) {
		browser.showNestedMemberOfOperation();
	}
}
