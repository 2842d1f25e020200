package com.britefen.preferences;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ConnectionPreferencesClosure7 implements ModifyListener {
	private ConnectionPreferences preferences;

	ConnectionPreferencesClosure7(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		// Same shared text-change hook as the other modify listeners; no event data is used.
		ConnectionPreferences.access$600(preferences);
	}
}
