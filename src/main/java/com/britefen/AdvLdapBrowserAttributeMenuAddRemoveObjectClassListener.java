package com.britefen;

import com.britefen.editors.add.AddRemoveObjectClassesDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the object class dialog for the current entry.
 */
class AdvLdapBrowserAttributeMenuAddRemoveObjectClassListener extends SelectionAdapter
{
	private AdvLdapBrowser browser;
	
	AdvLdapBrowserAttributeMenuAddRemoveObjectClassListener(final AdvLdapBrowser browser) {
		this.browser=browser;
	}
	
	public void widgetSelected(final SelectionEvent selectionEvent) {
		// The dialog receives the current DN and attribute array as they stand when the menu item
		// is chosen.
		new AddRemoveObjectClassesDialog(browser.shell,AdvLdapMainApp.currentAdvLdapBrowser,browser.attributeArray,browser.currentDn);
	}
}
