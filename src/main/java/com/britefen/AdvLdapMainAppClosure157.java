package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Open an existing connection link of the Welcome tab.
 */
class AdvLdapMainAppClosure157 extends SelectionAdapter {
	AdvLdapMainAppClosure157(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.openConnectionDialog();
	}
}
