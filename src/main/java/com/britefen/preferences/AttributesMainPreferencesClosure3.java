/*
 * Keeps a button selected: each selection event sets it back to selected.
 */
package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class AttributesMainPreferencesClosure3 extends SelectionAdapter {
	private Button button;
	
	@Override
	public void widgetSelected(SelectionEvent e) {
		// Caches the first event's widget; later events re-select that cached button, not their
		// own source.
		if (button == null) button = (Button) e.widget;
		button.setSelection(true);
	}
}
