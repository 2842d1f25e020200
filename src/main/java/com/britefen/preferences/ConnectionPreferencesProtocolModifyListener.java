package com.britefen.preferences;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * 
 * Modify listener for the connection preference fields
 *
 */
class ConnectionPreferencesProtocolModifyListener implements ModifyListener {
	private ConnectionPreferences preferences;

	ConnectionPreferencesProtocolModifyListener(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		// Every text change is routed through the same ConnectionPreferences hook, shared with the
		// other modify listeners.
		ConnectionPreferences.access$600(preferences);
	}
}
