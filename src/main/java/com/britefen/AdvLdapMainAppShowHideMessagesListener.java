package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * The Messages status item shows or hides the log window of the current connection.
 */
class AdvLdapMainAppShowHideMessagesListener extends SelectionAdapter {
	AdvLdapMainAppShowHideMessagesListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		if (AdvLdapMainApp.currentAdvLdapBrowser != null) {
			AdvLdapMainApp.showHideConsoleWindow();
		}
	}
}
