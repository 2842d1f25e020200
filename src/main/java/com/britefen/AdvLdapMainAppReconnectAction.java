package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Reconnect: connects the current connection again.
 */
class AdvLdapMainAppReconnectAction extends Action {
	AdvLdapMainAppReconnectAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.forceRefreshConnection();
	}
}
