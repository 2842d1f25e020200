package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Copy, on the current connection.
 */
class AdvLdapMainAppClosure76 extends Action {
	AdvLdapMainAppClosure76(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.copyFromTreeOperation();
	}
}
