package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Copy DN, on the current connection.
 */
class AdvLdapMainAppCopyDnAction extends Action {
	AdvLdapMainAppCopyDnAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.copyDnOperation();
	}
}
