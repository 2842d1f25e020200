package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Close All Connections.
 */
class AdvLdapMainAppClosure119 extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppClosure119(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		AdvLdapMainApp.closeAllTabs(app);
	}
}
