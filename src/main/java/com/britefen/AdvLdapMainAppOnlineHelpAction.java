package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Online Help: the help pages on the web.
 */
class AdvLdapMainAppOnlineHelpAction extends Action {
	AdvLdapMainAppOnlineHelpAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.onlineHelp("1hh.htm");
	}
}
