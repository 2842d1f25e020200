package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Close All Connections.
 */
class AdvLdapMainAppClosure10 extends SelectionAdapter {
	private final AdvLdapMainApp app;

	AdvLdapMainAppClosure10(AdvLdapMainApp app0) {
		app = app0;
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.closeAllTabs(app);
	}
}
