package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.jface.action.Action;

/**
 * New Container: the new entry wizard on its page for this kind of entry, under the selected entry.
 */
class AdvLdapMainAppNewContainerAction extends Action {
	AdvLdapMainAppNewContainerAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		new NewEntry(AdvLdapMainApp.shell, browser, browser.attributeArray, browser.currentDn, browser.parentDn, NewEntry.container_screen);
	}
}
