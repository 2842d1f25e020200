package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Welcome: shows the Welcome tab, creating it again when it was closed.
 */
class AdvLdapMainAppWelcomeAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppWelcomeAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		if (AdvLdapMainApp.welcomeTabItem == null || AdvLdapMainApp.welcomeTabItem.isDisposed()) {
			AdvLdapMainApp.tabFolder_2.setVisible(true);
			AdvLdapMainApp.welcomeTabItem = app.createWelcomeTab(AdvLdapMainApp.tabFolder_2);
		} else {
			AdvLdapMainApp.tabFolder_2.setSelection(AdvLdapMainApp.welcomeTabItem);
		}
	}
}
