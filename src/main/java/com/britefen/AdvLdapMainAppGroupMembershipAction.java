package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * View/Edit Group Membership, on the current connection.
 */
class AdvLdapMainAppGroupMembershipAction extends Action {
	AdvLdapMainAppGroupMembershipAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.changeGroupMemberShipOperation();
	}
}
