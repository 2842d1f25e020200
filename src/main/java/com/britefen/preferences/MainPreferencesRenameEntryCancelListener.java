package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Closes the dialog and discards any unapplied rename setting.
 */
class MainPreferencesRenameEntryCancelListener extends SelectionAdapter {
	private MainPreferences preferences;
	MainPreferencesRenameEntryCancelListener( MainPreferences preferences ){this.preferences = preferences;}

	public void widgetSelected(SelectionEvent e) {
		this.preferences.closeAll();
		this.preferences.childShell.close();
	}
}
