package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Pastes clipboard contents into the editor's text widget at the caret.
 */
class AdvLdapBrowserSqlPanePasteListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlPanePasteListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.viewer.getTextWidget().paste();

	}
}
