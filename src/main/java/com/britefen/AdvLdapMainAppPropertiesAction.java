package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Properties, on the current connection.
 */
class AdvLdapMainAppPropertiesAction extends Action {
	AdvLdapMainAppPropertiesAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.viewPropertiesTreeOperation();
	}
}
