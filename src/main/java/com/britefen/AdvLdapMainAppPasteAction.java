package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Paste, on the current connection.
 */
class AdvLdapMainAppPasteAction extends Action {
	AdvLdapMainAppPasteAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.pasteFromTreeOperation();
	}
}
