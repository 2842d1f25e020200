package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Check for Updates..; refused during the trial.
 */
class AdvLdapMainAppClosure116 extends Action {
	AdvLdapMainAppClosure116(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.openUpdate();
	}
}
