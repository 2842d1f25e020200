package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.jface.action.Action;

/**
 * New LDAP Person: the new entry wizard on its page for this kind of entry, under the selected entry.
 */
class AdvLdapMainAppNewLdapPersonAction extends Action {
	AdvLdapMainAppNewLdapPersonAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		new NewEntry(AdvLdapMainApp.shell, browser, browser.attributeArray, browser.currentDn, browser.parentDn, NewEntry.person_screen);
	}
}
