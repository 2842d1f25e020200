package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Paste, on the current connection.
 */
class AdvLdapMainAppClosure77 extends Action {
	AdvLdapMainAppClosure77(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.pasteFromTreeOperation();
	}
}
