package com.britefen;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Fills the Reports menu each time it is shown.
 */
class AdvLdapMainAppReportsMenuListener implements IMenuListener {
	private final AdvLdapMainApp app;

	AdvLdapMainAppReportsMenuListener(AdvLdapMainApp app0, MenuManager menu) {
		app = app0;
	}

	public void menuAboutToShow(IMenuManager manager) {
		app.addSqlQueryMenus(manager, true);
	}
}
