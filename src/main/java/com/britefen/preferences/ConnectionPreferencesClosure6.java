package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ConnectionPreferencesClosure6 extends SelectionAdapter {
	/**
	 * Does nothing on selection; the preferences argument is accepted and not stored.
	 */
	ConnectionPreferencesClosure6(ConnectionPreferences preferences) {
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
	}
}
