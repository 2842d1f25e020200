package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Cut, on the current connection.
 */
class AdvLdapMainAppClosure75 extends Action {
	AdvLdapMainAppClosure75(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.cutFromTreeOperation();
	}
}
