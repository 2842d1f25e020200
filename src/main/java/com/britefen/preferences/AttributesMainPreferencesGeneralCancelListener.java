package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Closes the dialog without saving anything.
 */
class AttributesMainPreferencesGeneralCancelListener extends SelectionAdapter {
	private AttributesMainPreferences preferences;

	AttributesMainPreferencesGeneralCancelListener(AttributesMainPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		preferences.closeAll();
		preferences.childShell.close();
	}
}
