package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Delete: deletes the selected entries of the current connection.
 */
class AdvLdapMainAppClosure84 extends Action {
	AdvLdapMainAppClosure84(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.deleteTreeOperation();
	}
}
