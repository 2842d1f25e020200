package com.britefen;

import com.britefen.progressmonitor.SQLToLdapDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

/**
 * SQL Import: runs the statements of a SQL file against the current connection.
 */
class AdvLdapMainAppSqlImportAction extends Action {
	AdvLdapMainAppSqlImportAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new SQLToLdapDialog(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser.conn).open();
	}
}
