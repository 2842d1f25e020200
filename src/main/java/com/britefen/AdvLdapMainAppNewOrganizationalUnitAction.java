package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.jface.action.Action;

/**
 * New Organizational Unit: the new entry wizard on its page for this kind of entry, under the selected entry.
 */
class AdvLdapMainAppNewOrganizationalUnitAction extends Action {
	AdvLdapMainAppNewOrganizationalUnitAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		new NewEntry(AdvLdapMainApp.shell, browser, browser.attributeArray, browser.currentDn, browser.parentDn, NewEntry.organizationunit_screen);
	}
}
