/*
 * Copies a button's selected state into the shared logToFile preference each time that button is
 * selected.
 */
package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class AttributesMainPreferencesClosure2 extends SelectionAdapter {
	@Override
	public void widgetSelected(SelectionEvent e) {
		// Assumes the event source is a Button; any other widget throws ClassCastException.
		ReadWriteFileSingleton.preferences.logToFile = ((Button) e.widget).getSelection();
	}
}
