/*
 * Saves the logToFile checkbox's state into the shared preferences, then closes the preferences
 * windows through closeAll and childShell.
 */
package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class AttributesMainPreferencesClosure4 extends SelectionAdapter {

	private AttributesMainPreferences preferences;
	private Button logToFileButton;

	AttributesMainPreferencesClosure4(AttributesMainPreferences preferences, Button logToFileButton) {
		this.preferences = preferences;
		this.logToFileButton = logToFileButton;
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
		// Read the checkbox before closing, since closing the shell disposes its widgets and
		// querying a disposed Button throws.
		ReadWriteFileSingleton.preferences.logToFile = logToFileButton.getSelection();
		preferences.closeAll();
		preferences.childShell.close();
	}
}
