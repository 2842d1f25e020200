package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuNestedMembersListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuNestedMembersListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Shows the nested members of the selected group.
	 */
	public void widgetSelected(SelectionEvent event) {
		browser.showNestedMemberListOperation();
	}
}
