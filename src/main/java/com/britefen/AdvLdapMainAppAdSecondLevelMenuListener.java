package com.britefen;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;

/**
 * Fills one second-level submenu of a query category each time it is shown.
 */
class AdvLdapMainAppAdSecondLevelMenuListener implements IMenuListener {
	private final AdvLdapMainApp app;
	private final String secondLevelName;
	private final String categoryName;
	private final boolean forReport;

	AdvLdapMainAppAdSecondLevelMenuListener(AdvLdapMainApp app0, String secondLevelName, String categoryName, boolean forReport) {
		app = app0;
		this.secondLevelName = secondLevelName;
		this.categoryName = categoryName;
		this.forReport = forReport;
	}

	public void menuAboutToShow(IMenuManager manager) {
		app.addSqlQueryItems(manager, secondLevelName, categoryName, false, forReport);
	}
}
