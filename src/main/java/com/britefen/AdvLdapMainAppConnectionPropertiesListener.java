package com.britefen;

import com.britefen.preferences.ConnectionPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Connection Properties... of the current connection.
 */
class AdvLdapMainAppConnectionPropertiesListener extends SelectionAdapter {
	AdvLdapMainAppConnectionPropertiesListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		if (AdvLdapMainApp.currentAdvLdapBrowser != null) {
			new ConnectionPreferences(AdvLdapMainApp.shell, AdvLdapMainApp.currentAdvLdapBrowser.connectionDO).open();
		}
	}
}
