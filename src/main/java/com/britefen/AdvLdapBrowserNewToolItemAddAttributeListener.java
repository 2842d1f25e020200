package com.britefen;

import com.britefen.editors.add.AddNewAttributeDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the dialog that adds a new attribute to the entry currently shown, passing its attributes
 * and DN.
 */
class AdvLdapBrowserNewToolItemAddAttributeListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserNewToolItemAddAttributeListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		// bring up dialog
		new AddNewAttributeDialog(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, browser.attributeArray, browser.currentDn);
	}
}
