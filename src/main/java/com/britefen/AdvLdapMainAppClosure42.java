package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Save SQL: saves the SQL tab to its file.
 */
class AdvLdapMainAppClosure42 extends Action {
	AdvLdapMainAppClosure42(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.saveFile();
	}
}
