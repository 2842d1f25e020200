package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selects all text in the editor's text widget.
 */
class AdvLdapBrowserSqlPaneSelectAllListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlPaneSelectAllListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.viewer.getTextWidget().selectAll();
	}
}
