package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selecting this control has no effect.
 */
class AttributesMainPreferencesClosure6 extends SelectionAdapter {
	AttributesMainPreferencesClosure6(AttributesMainPreferences preferences) {
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
	}
}
