package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Close All Search Tabs, on the current connection.
 */
class AdvLdapMainAppCloseAllSearchTabsAction extends Action {
	AdvLdapMainAppCloseAllSearchTabsAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.closeAllSQLTabs();
	}
}
