package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Delete: deletes the selected entries of the current connection.
 */
class AdvLdapMainAppDeleteAction extends Action {
	AdvLdapMainAppDeleteAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.deleteTreeOperation();
	}
}
