package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Reconnect... of the tab menu.
 */
class AdvLdapMainAppReconnectListener extends SelectionAdapter {
	AdvLdapMainAppReconnectListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.forceRefreshConnection();
	}
}
