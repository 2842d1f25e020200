package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selecting this control has no effect.
 */
class AttributesMainPreferencesFormatExportDatesListener extends SelectionAdapter {
	AttributesMainPreferencesFormatExportDatesListener(AttributesMainPreferences preferences) {
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
	}
}
