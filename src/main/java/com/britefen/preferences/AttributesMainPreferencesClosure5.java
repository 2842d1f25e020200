/*
 * Handles a selection by calling closeAll on the preferences dialog and then closing its
 * childShell, without writing the log-to-file setting the way the saving handler does.
 */
package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Closes the dialog without saving any preferences.
 */
class AttributesMainPreferencesClosure5 extends SelectionAdapter {
	private AttributesMainPreferences preferences;

	AttributesMainPreferencesClosure5(AttributesMainPreferences preferences) {
		this.preferences = preferences;
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
		// Same order as the saving handler: closeAll first, then the shell.
		preferences.closeAll();
		preferences.childShell.close();
	}
}
