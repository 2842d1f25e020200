package com.britefen;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Fills the Predefined Searches menu each time it is shown.
 */
class AdvLdapMainAppPredefinedSearchesMenuListener implements IMenuListener {
	private final AdvLdapMainApp app;

	AdvLdapMainAppPredefinedSearchesMenuListener(AdvLdapMainApp app0, MenuManager menu) {
		app = app0;
	}

	public void menuAboutToShow(IMenuManager manager) {
		app.addSqlQueryMenus(manager, false);
	}
}
