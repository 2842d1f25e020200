package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * View/Edit Members, on the current connection.
 */
class AdvLdapMainAppEditMembersAction extends Action {
	AdvLdapMainAppEditMembersAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.editGroupOperation();
	}
}
