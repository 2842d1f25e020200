package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Close All Connections.
 */
class AdvLdapMainAppCloseAllConnectionsAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppCloseAllConnectionsAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		AdvLdapMainApp.closeAllTabs(app);
	}
}
