package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Text Search: the quick search dialog, whose second tab searches free text.
 */
class AdvLdapMainAppTextSearchAction extends Action {
	AdvLdapMainAppTextSearchAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.openQuickSearchDialog(true, null);
	}
}
