package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * View/Edit Group Membership, on the current connection.
 */
class AdvLdapMainAppClosure85 extends Action {
	AdvLdapMainAppClosure85(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.changeGroupMemberShipOperation();
	}
}
