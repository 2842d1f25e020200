package com.britefen;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * Fills one query category submenu each time it is shown.
 */
class AdvLdapMainAppLdapCategoryMenuListener implements IMenuListener {
	private final AdvLdapMainApp app;
	private final String categoryName;
	private final boolean forReport;

	AdvLdapMainAppLdapCategoryMenuListener(AdvLdapMainApp app0, String categoryName, boolean forReport) {
		app = app0;
		this.categoryName = categoryName;
		this.forReport = forReport;
	}

	public void menuAboutToShow(IMenuManager manager) {
		app.addSqlCategoryMenus(manager, categoryName, forReport);
	}
}
