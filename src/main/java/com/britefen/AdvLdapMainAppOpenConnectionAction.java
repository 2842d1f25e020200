package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Open Connection: the dialog of the saved connections.
 */
class AdvLdapMainAppOpenConnectionAction extends Action {
	AdvLdapMainAppOpenConnectionAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.openConnectionDialog();
	}
}
