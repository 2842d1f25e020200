package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Copy, on the current connection.
 */
class AdvLdapMainAppCopyAction extends Action {
	AdvLdapMainAppCopyAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.copyFromTreeOperation();
	}
}
