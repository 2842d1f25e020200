package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Close Selected Bottom Tab, on the current connection.
 */
class AdvLdapMainAppCloseSelectedBottomTabAction extends Action {
	AdvLdapMainAppCloseSelectedBottomTabAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.closeCurrentTab();
	}
}
