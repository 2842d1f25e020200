package com.britefen.preferences;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ConnectionPreferencesPortModifyListener implements ModifyListener {
	private ConnectionPreferences preferences;

	ConnectionPreferencesPortModifyListener(ConnectionPreferences preferences2) {
		preferences = preferences2;

	}

	@Override
	public void modifyText(ModifyEvent e) {
		// Same shared text-change hook as the other modify listeners; no event data is used.
		ConnectionPreferences.access$600(this.preferences);
	}
}
