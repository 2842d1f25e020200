package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Edit Password.., on the current connection.
 */
class AdvLdapMainAppClosure89 extends Action {
	AdvLdapMainAppClosure89(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.passwordTreeOperation();
	}
}
