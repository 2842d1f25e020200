package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Copy Entry as Ldif, on the current connection.
 */
class AdvLdapMainAppCopyEntryAsLdifAction extends Action {
	AdvLdapMainAppCopyEntryAsLdifAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.copyEntryAsLdifOperation();
	}
}
