package com.britefen;

import com.britefen.parser.FindReplaceDialog;

import org.eclipse.jface.action.Action;

/**
 * Find/Replace in the SQL tab.
 */
class AdvLdapMainAppFindReplaceAction extends Action {
	AdvLdapMainAppFindReplaceAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		new FindReplaceDialog(browser.shell, browser.sqlDocument, browser.viewer).open();
	}
}
