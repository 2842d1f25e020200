package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Quick Search: the search dialog of the current connection with its search bases.
 */
class AdvLdapMainAppQuickSearchAction extends Action {
	AdvLdapMainAppQuickSearchAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.openQuickSearchDialog(true, null);
	}
}
