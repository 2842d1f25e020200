package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Asks for an SQL file and opens it in the SQL editor; a cancelled dialog opens nothing.
 */
class AdvLdapBrowserSqlOpenToolItemListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlOpenToolItemListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		FileDialog dialog = new FileDialog(browser.shell, SWT.OPEN);
		dialog.setFilterNames(AdvLdapMainApp.FILTER_NAMES);
		dialog.setFilterExtensions(AdvLdapMainApp.FILTER_EXTENSIONS);
		String filename = dialog.open();
		if (filename != null) browser.openFile(filename);
	}
}
