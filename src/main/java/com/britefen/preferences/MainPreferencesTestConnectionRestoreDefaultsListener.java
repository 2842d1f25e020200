package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Takes the dialog but keeps no reference to it; selecting does nothing.
 */
class MainPreferencesTestConnectionRestoreDefaultsListener extends SelectionAdapter { MainPreferencesTestConnectionRestoreDefaultsListener( MainPreferences p1 ){}

	@Override
	public void widgetSelected(SelectionEvent e) {

	}

}
