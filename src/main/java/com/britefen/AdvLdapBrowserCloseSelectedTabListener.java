package com.britefen;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/* Closes the currently selected tab */
class AdvLdapBrowserCloseSelectedTabListener extends SelectionAdapter {
	private AdvLdapBrowser advLdapBrowser;
	AdvLdapBrowserCloseSelectedTabListener(AdvLdapBrowser advLdapBrowser) {
		this.advLdapBrowser=advLdapBrowser;
	}

	/**
	 * Closes the selected tab after clearing labels and removing it from the back and forward
	 * navigation lists.
	 */
	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.resetLabels();
		CTabItem cTabItem = advLdapBrowser.tabFolder.getSelection();
		// Only the tab titled "   SQL   " asks checkOverwrite; a false result sets e.doit
		// and leaves the tab open.
		if (cTabItem.getText().equals("   SQL   ")) {
			if (!advLdapBrowser.checkOverwrite()) {
				e.doit = false;
				return;
			}
		}
		AdvLdapMainApp.removeFromBackwardList(cTabItem);
		AdvLdapMainApp.removeFromForwardList(cTabItem);
		cTabItem.dispose();
	}
}
