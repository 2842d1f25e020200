package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Exit: closes the window, asking first when the preferences say so; settings are saved on close.
 */
class AdvLdapMainAppExitAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppExitAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		app.close();
	}
}
