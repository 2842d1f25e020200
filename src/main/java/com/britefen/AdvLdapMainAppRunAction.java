package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;

/**
 * Run (F3): runs the statement of the SQL tab, or its selected part.
 */
class AdvLdapMainAppRunAction extends Action {
	AdvLdapMainAppRunAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		if (AdvLdapMainApp.browserFlag) {
			browser.runSql(null, "SQL Search Results", false, false);
		} else {
			browser.runSql(null, "SQL Search Results", false, ReadWriteFileSingleton.getReportLayOutForSQL(browser.connectionName));
		}
	}
}
