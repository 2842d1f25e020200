package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Show Nested Member Of List, on the current connection.
 */
class AdvLdapMainAppShowNestedMemberOfAction extends Action {
	AdvLdapMainAppShowNestedMemberOfAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfOperation();
	}
}
