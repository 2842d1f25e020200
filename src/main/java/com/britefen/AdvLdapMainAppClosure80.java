package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Up, on the current connection.
 */
class AdvLdapMainAppClosure80 extends Action {
	AdvLdapMainAppClosure80(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.upTreeOperation();
	}
}
