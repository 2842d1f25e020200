package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Redo Typing in the SQL tab.
 */
class AdvLdapMainAppRedoTypingAction extends Action {
	AdvLdapMainAppRedoTypingAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		browser.sqlRedoOnce();
		browser.sqlUndo();
	}
}
