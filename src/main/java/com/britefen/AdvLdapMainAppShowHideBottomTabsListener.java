package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Shows or hides the bottom tabs of the current connection.
 */
class AdvLdapMainAppShowHideBottomTabsListener extends SelectionAdapter {
	AdvLdapMainAppShowHideBottomTabsListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		if (AdvLdapMainApp.currentAdvLdapBrowser != null) {
			AdvLdapMainApp.showHideBottomWindow();
		}
	}
}
