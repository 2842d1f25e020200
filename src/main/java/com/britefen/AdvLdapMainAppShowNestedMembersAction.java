package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Show Nested Member List, on the current connection.
 */
class AdvLdapMainAppShowNestedMembersAction extends Action {
	AdvLdapMainAppShowNestedMembersAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberListOperation();
	}
}
