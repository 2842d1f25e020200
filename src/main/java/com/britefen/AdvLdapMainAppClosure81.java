package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Rename, on the current connection.
 */
class AdvLdapMainAppClosure81 extends Action {
	AdvLdapMainAppClosure81(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.renameTreeOperation();
	}
}
