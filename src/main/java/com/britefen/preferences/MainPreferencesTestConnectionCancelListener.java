package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Closes the dialog without storing anything. Values already applied stay in the shared
 * preferences.
 */
class MainPreferencesTestConnectionCancelListener extends SelectionAdapter {
	private MainPreferences preferences;
	MainPreferencesTestConnectionCancelListener(MainPreferences preferences) {this.preferences = preferences; }
	public void widgetSelected(SelectionEvent e) {
		// closeAll runs before the child shell is closed, while the dialog's widgets still exist.
		this.preferences.closeAll();
		this.preferences.childShell.close();
	}
}
