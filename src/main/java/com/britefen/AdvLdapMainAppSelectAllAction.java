package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Select All: selects the whole text of the SQL tab.
 */
class AdvLdapMainAppSelectAllAction extends Action {
	AdvLdapMainAppSelectAllAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.viewer.getTextWidget().selectAll();
	}
}
