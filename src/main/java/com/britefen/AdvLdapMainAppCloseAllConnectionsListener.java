package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Close All Connections.
 */
class AdvLdapMainAppCloseAllConnectionsListener extends SelectionAdapter {
	private final AdvLdapMainApp app;

	AdvLdapMainAppCloseAllConnectionsListener(AdvLdapMainApp app0) {
		app = app0;
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.closeAllTabs(app);
	}
}
