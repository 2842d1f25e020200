package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Open Connection: the dialog of the saved connections.
 */
class AdvLdapMainAppClosure44 extends Action {
	AdvLdapMainAppClosure44(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.openConnectionDialog();
	}
}
