package com.britefen;

import com.britefen.progressmonitor.CreateTestConnection;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Test Connection link of the Welcome tab: connects to the test server of the preferences.
 */
class AdvLdapMainAppTestConnectionLinkListener extends SelectionAdapter {
	AdvLdapMainAppTestConnectionLinkListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		new CreateTestConnection(AdvLdapMainApp.shell,
				ReadWriteFileSingleton.preferences.testServer1HostName, ReadWriteFileSingleton.preferences.testServer1Port, false).open();
	}
}
