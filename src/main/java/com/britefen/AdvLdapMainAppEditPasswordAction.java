package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Edit Password.., on the current connection.
 */
class AdvLdapMainAppEditPasswordAction extends Action {
	AdvLdapMainAppEditPasswordAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.passwordTreeOperation();
	}
}
