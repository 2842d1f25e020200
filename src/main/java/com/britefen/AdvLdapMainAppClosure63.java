package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * SQL History: the statements run before.
 */
class AdvLdapMainAppClosure63 extends Action {
	AdvLdapMainAppClosure63(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.openSQLHistory();
	}
}
