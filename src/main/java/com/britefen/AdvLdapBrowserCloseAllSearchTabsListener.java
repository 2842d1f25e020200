package com.britefen;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserCloseAllSearchTabsListener extends SelectionAdapter {
	private AdvLdapBrowser advLdapBrowser;

	AdvLdapBrowserCloseAllSearchTabsListener(AdvLdapBrowser advLdapBrowser) {
		this.advLdapBrowser = advLdapBrowser;
	}

	/**
	 * Closes every tab whose title contains both "(" and ")", after removing it from the
	 * navigation lists.
	 */
	public void widgetSelected(SelectionEvent e) {
		int itemCount = advLdapBrowser.tabFolder.getItemCount();
		// Walking from the last index down keeps the lower indexes valid while tabs are disposed.
		for (int i = itemCount - 1; i >= 0; i--) {
			AdvLdapMainApp.resetLabels();
			CTabItem cTabItem = advLdapBrowser.tabFolder.getItem(i);
			if (cTabItem.getText().contains("(")
					&& cTabItem.getText().contains(")")) {
				AdvLdapMainApp.removeFromBackwardList(cTabItem);
				AdvLdapMainApp.removeFromForwardList(cTabItem);
				cTabItem.dispose();
			}
		}
	}
}
