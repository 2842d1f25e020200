package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Cut, on the current connection.
 */
class AdvLdapMainAppCutAction extends Action {
	AdvLdapMainAppCutAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.cutFromTreeOperation();
	}
}
