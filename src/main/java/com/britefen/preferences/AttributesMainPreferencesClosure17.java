package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Closes the dialog without saving anything.
 */
class AttributesMainPreferencesClosure17 extends SelectionAdapter {
	private AttributesMainPreferences preferences;

	AttributesMainPreferencesClosure17(AttributesMainPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		preferences.closeAll();
		preferences.childShell.close();
	}
}
