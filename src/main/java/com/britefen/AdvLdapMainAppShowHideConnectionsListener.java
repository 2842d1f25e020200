package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * The List of Connections status item shows or hides the connections list.
 */
class AdvLdapMainAppShowHideConnectionsListener extends SelectionAdapter {
	AdvLdapMainAppShowHideConnectionsListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		if (AdvLdapMainApp.currentAdvLdapBrowser != null) {
			AdvLdapMainApp.showHideConnectionsWindow();
		}
	}
}
