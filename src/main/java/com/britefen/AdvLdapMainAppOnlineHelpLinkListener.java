package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Online Help link of the Welcome tab.
 */
class AdvLdapMainAppOnlineHelpLinkListener extends SelectionAdapter {
	AdvLdapMainAppOnlineHelpLinkListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.onlineHelp("1hh.htm");
	}
}
