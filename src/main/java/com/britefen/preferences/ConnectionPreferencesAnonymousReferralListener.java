package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConnectionPreferencesAnonymousReferralListener extends SelectionAdapter {
	/**
	 * Does nothing on selection; the preferences argument is accepted and not stored.
	 */
	ConnectionPreferencesAnonymousReferralListener(ConnectionPreferences preferences) {
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
	}
}
