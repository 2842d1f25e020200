package com.britefen;

import org.eclipse.swt.custom.CTabFolder2Listener;
import org.eclipse.swt.custom.CTabFolderEvent;
import org.eclipse.swt.custom.CTabItem;

class AdvLdapBrowserTabFolderCloseListener implements CTabFolder2Listener {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTabFolderCloseListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * Only the SQL tab asks before closing; cancelling sets doit to false.
	 */
	public void close(CTabFolderEvent event) {
		AdvLdapMainApp.resetLabels();
		CTabItem tabsItem = (CTabItem)event.item;
		if (tabsItem.getText().equals("   SQL   ")) { 
			if (!browser.checkOverwrite()) {
				event.doit = false;
				return;
			}
		}
		//removing the tab from the history
		AdvLdapMainApp.removeFromBackwardList(tabsItem);
		AdvLdapMainApp.removeFromForwardList(tabsItem);
	}

	public void maximize(CTabFolderEvent event) {
	}

	public void minimize(CTabFolderEvent event) {
	}

	public void restore(CTabFolderEvent event) {
	}

	public void showList(CTabFolderEvent event) {
	}
}
