package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Forward: the next item of the history.
 */
class AdvLdapMainAppForwardAction extends Action {
	AdvLdapMainAppForwardAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.forwardAction.run();
	}
}
