package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Undo Typing in the SQL tab.
 */
class AdvLdapMainAppClosure64 extends Action {
	AdvLdapMainAppClosure64(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		browser.sqlUndoOnce();
		browser.sqlUndo();
	}
}
