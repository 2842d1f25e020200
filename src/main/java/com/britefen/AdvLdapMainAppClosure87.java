package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Show Nested Member Of List, on the current connection.
 */
class AdvLdapMainAppClosure87 extends Action {
	AdvLdapMainAppClosure87(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfOperation();
	}
}
