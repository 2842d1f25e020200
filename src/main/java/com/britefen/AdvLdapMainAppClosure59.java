package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Online Help: the help pages on the web.
 */
class AdvLdapMainAppClosure59 extends Action {
	AdvLdapMainAppClosure59(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.onlineHelp("1hh.htm");
	}
}
