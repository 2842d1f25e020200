package com.britefen;

import com.britefen.parser.FindReplaceDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the find/replace dialog on the SQL document shown in the browser's viewer.
 */
class AdvLdapBrowserSqlPaneFindReplaceListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlPaneFindReplaceListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		// The dialog gets both the document and the viewer, so it can search the text and move the
		// selection.
		FindReplaceDialog findreplacedialog = new FindReplaceDialog(browser.shell, browser.sqlDocument, browser.viewer);
		findreplacedialog.open();

	}
}
