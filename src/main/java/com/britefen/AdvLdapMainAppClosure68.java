package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Forward: the next item of the history.
 */
class AdvLdapMainAppClosure68 extends Action {
	AdvLdapMainAppClosure68(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.forwardAction.run();
	}
}
