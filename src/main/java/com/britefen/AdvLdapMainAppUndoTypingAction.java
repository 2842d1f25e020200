package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Undo Typing in the SQL tab.
 */
class AdvLdapMainAppUndoTypingAction extends Action {
	AdvLdapMainAppUndoTypingAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		browser.sqlUndoOnce();
		browser.sqlUndo();
	}
}
