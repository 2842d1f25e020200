package com.britefen;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Open SQL: loads a .sql file into the SQL tab.
 */
class AdvLdapMainAppOpenSqlAction extends Action {
	AdvLdapMainAppOpenSqlAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		FileDialog dialog = new FileDialog(AdvLdapMainApp.shell, SWT.OPEN);
		dialog.setFilterNames(AdvLdapMainApp.FILTER_NAMES);
		dialog.setFilterExtensions(AdvLdapMainApp.FILTER_EXTENSIONS);
		String filename = dialog.open();
		if (filename != null) AdvLdapMainApp.currentAdvLdapBrowser.openFile(filename);
	}
}
