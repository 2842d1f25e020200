package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Close Current Connection.
 */
class AdvLdapMainAppCloseCurrentConnectionAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppCloseCurrentConnectionAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		AdvLdapMainApp.closeSelectedTab(app);
	}
}
