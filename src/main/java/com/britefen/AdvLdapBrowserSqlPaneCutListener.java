package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Cuts the current selection from the editor's text widget to the clipboard.
 */
class AdvLdapBrowserSqlPaneCutListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlPaneCutListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.viewer.getTextWidget().cut();

	}
}
