package com.britefen;

import com.britefen.groups.GroupMemberShipDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuMembersListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTreeMenuMembersListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Brings the current browser's open group membership dialog to front, or opens a new one for
	 * the current DN.
	 */
	public void widgetSelected(SelectionEvent event) {
		try {
			if (AdvLdapMainApp.currentAdvLdapBrowser != null && 
					AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog != null && 
					AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell() != null && 
					!AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell().isDisposed()) {
				AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell().setFocus();
			}
			else {
				browser.groupMemberShipDialog = new GroupMemberShipDialog(browser.shell, browser.currentDn);
				browser.groupMemberShipDialog.open();
			}
		}catch (Exception e) {
			e.printStackTrace();
			browser.groupMemberShipDialog = new GroupMemberShipDialog(browser.shell, browser.currentDn);
			browser.groupMemberShipDialog.open();
		}
	}
}
