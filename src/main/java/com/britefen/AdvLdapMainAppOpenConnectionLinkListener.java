package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Open an existing connection link of the Welcome tab.
 */
class AdvLdapMainAppOpenConnectionLinkListener extends SelectionAdapter {
	AdvLdapMainAppOpenConnectionLinkListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.openConnectionDialog();
	}
}
