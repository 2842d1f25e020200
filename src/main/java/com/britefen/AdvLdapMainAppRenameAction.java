package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Rename, on the current connection.
 */
class AdvLdapMainAppRenameAction extends Action {
	AdvLdapMainAppRenameAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.renameTreeOperation();
	}
}
