package com.britefen.preferences;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ConnectionPreferencesConnectionNameModifyListener implements ModifyListener {
	private ConnectionPreferences preferences;

	ConnectionPreferencesConnectionNameModifyListener(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		// Same shared text-change hook as the other modify listeners; no event data is used.
		ConnectionPreferences.access$600(preferences);
	}
}
