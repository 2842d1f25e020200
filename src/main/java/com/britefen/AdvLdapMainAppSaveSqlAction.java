package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Save SQL: saves the SQL tab to its file.
 */
class AdvLdapMainAppSaveSqlAction extends Action {
	AdvLdapMainAppSaveSqlAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.saveFile();
	}
}
