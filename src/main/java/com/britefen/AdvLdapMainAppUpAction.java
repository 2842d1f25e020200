package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Up, on the current connection.
 */
class AdvLdapMainAppUpAction extends Action {
	AdvLdapMainAppUpAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.upTreeOperation();
	}
}
