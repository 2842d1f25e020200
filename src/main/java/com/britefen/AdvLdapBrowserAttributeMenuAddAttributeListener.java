package com.britefen;

import com.britefen.editors.add.AddNewAttributeDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserAttributeMenuAddAttributeListener extends SelectionAdapter
{
	private AdvLdapBrowser browser;
	
	AdvLdapBrowserAttributeMenuAddAttributeListener(final AdvLdapBrowser browser) {
		this.browser=browser;
	}
	
	public void widgetSelected(final SelectionEvent selectionEvent) {
		// Opens the dialog with this browser's shell, attribute array and current DN.
		new AddNewAttributeDialog(browser.shell,AdvLdapMainApp.currentAdvLdapBrowser,browser.attributeArray,browser.currentDn);
	}
}
