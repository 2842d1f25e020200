package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Copies the log-to-file checkbox into the preferences as soon as it is toggled.
 */
class AttributesMainPreferencesClosure2 extends SelectionAdapter {
	/**
	 * Never assigned here, so it stays null until it is set from elsewhere.
	 */
	private Button logToFileButton;

	@Override
	public void widgetSelected(SelectionEvent e) {
		ReadWriteFileSingleton.preferences.logToFile = ((Button) e.widget).getSelection();
	}
}
