package com.britefen;

import com.britefen.groups.UserGroupMemberShip;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuGroupMembershipListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuGroupMembershipListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Brings the current browser's open group membership window to front, or builds a new one for
	 * the current entry.
	 */
	public void widgetSelected(SelectionEvent event) {
		try {
			// A disposed or missing shell counts as closed, so a new window is made.
			if (AdvLdapMainApp.currentAdvLdapBrowser != null && 
					AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership != null && 
					AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell() != null && 
					!AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell().isDisposed()) {
				AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell().setFocus();
			}
			else {
				browser.userGroupMembership = new UserGroupMemberShip(browser.shell, browser.currentDn, 
										  								browser.getPrimaryGroupId(),
										  								browser.attributeArray);
				browser.userGroupMembership.open();
			}
		}catch (Exception e) {
			e.printStackTrace();
			browser.userGroupMembership = new UserGroupMemberShip(browser.shell, browser.currentDn, 
									  									browser.getPrimaryGroupId(),
									  									browser.attributeArray);
			browser.userGroupMembership.open();
		}
	}
}
