package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Close This Connection.
 */
class AdvLdapMainAppCloseThisConnectionListener extends SelectionAdapter {
	private final AdvLdapMainApp app;

	AdvLdapMainAppCloseThisConnectionListener(AdvLdapMainApp app0) {
		app = app0;
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.closeSelectedTab(app);
	}
}
