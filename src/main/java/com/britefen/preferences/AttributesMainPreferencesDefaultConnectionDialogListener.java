package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selecting this control has no effect.
 */
class AttributesMainPreferencesDefaultConnectionDialogListener extends SelectionAdapter {
	AttributesMainPreferencesDefaultConnectionDialogListener(AttributesMainPreferences preferences) {
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
	}
}
