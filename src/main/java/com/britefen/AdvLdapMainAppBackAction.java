package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Back: the previous item of the history.
 */
class AdvLdapMainAppBackAction extends Action {
	AdvLdapMainAppBackAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.backwardAction.run();
	}
}
