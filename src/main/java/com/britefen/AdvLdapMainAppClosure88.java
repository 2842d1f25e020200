package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Show Nested Member List, on the current connection.
 */
class AdvLdapMainAppClosure88 extends Action {
	AdvLdapMainAppClosure88(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberListOperation();
	}
}
