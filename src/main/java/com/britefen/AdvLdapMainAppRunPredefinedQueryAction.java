package com.britefen;

import com.britefen.dos.SQLQueryDO;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * One predefined search or report: runs its query on the current connection.
 */
class AdvLdapMainAppRunPredefinedQueryAction extends Action {
	private final SQLQueryDO sqlQueryDO;
	private final boolean forReport;

	AdvLdapMainAppRunPredefinedQueryAction(AdvLdapMainApp app0, String text0, ImageDescriptor image, SQLQueryDO sqlQueryDO, boolean forReport) {
		super(text0, image);
		this.sqlQueryDO = sqlQueryDO;
		this.forReport = forReport;
	}

	public void run() {
		// the report tab and its Add/Remove Columns read the query from the browser
		AdvLdapMainApp.currentAdvLdapBrowser.currentSQLQueryDO = sqlQueryDO;
		AdvLdapMainApp.currentAdvLdapBrowser.runSql(AdvLdapMainApp.createSQLToSearch(forReport, sqlQueryDO), sqlQueryDO.tabName,
				forReport, forReport);
	}
}
