package com.britefen;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selecting a connection tab makes its browser the current one.
 */
class AdvLdapMainAppSelectConnectionTabListener extends SelectionAdapter {
	AdvLdapMainAppSelectConnectionTabListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		CTabItem item = (CTabItem) e.item;
		if (item != AdvLdapMainApp.welcomeTabItem && AdvLdapMainApp.browserList.size() > 0) {
			AdvLdapMainApp.cTabItemSelection(item);
		}
	}
}
