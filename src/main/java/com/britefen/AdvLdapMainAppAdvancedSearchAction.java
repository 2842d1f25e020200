package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Search: the advanced search dialog of the current connection.
 */
class AdvLdapMainAppAdvancedSearchAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppAdvancedSearchAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		app.openSearchDialog();
	}
}
