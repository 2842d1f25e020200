package com.britefen;

import org.eclipse.swt.custom.CTabFolder2Adapter;
import org.eclipse.swt.custom.CTabFolderEvent;
import org.eclipse.swt.custom.CTabItem;

/**
 * Closing a connection tab closes its connection and disposes its browser; the Welcome tab just closes.
 */
class AdvLdapMainAppCloseConnectionTabListener extends CTabFolder2Adapter {
	private final AdvLdapMainApp app;

	AdvLdapMainAppCloseConnectionTabListener(AdvLdapMainApp app0) {
		app = app0;
	}

	public void close(CTabFolderEvent event) {
		CTabItem item = (CTabItem) event.item;
		if (item == AdvLdapMainApp.welcomeTabItem) {
			return;
		}
		// closeSelectedTab disposes the tab itself.
		event.doit = false;
		AdvLdapMainApp.tabFolder_2.setSelection(item);
		AdvLdapMainApp.closeSelectedTab(app);
	}
}
