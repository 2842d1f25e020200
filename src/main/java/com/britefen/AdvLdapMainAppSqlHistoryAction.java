package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * SQL History: the statements run before.
 */
class AdvLdapMainAppSqlHistoryAction extends Action {
	AdvLdapMainAppSqlHistoryAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.openSQLHistory();
	}
}
