package com.britefen;

import com.britefen.editors.add.AddRemoveObjectClassesDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the dialog that adds or removes object classes on the entry currently shown.
 */
class AdvLdapBrowserNewToolItemAddRemoveObjectClassListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserNewToolItemAddRemoveObjectClassListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		// bring up dialog
		new AddRemoveObjectClassesDialog(browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, browser.attributeArray, browser.currentDn);
	}
}
