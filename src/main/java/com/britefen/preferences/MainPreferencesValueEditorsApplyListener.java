package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Only sets the dialog's applied flag; it neither stores values nor closes anything.
 */
class MainPreferencesValueEditorsApplyListener extends SelectionAdapter {
	private MainPreferences preferences;

	MainPreferencesValueEditorsApplyListener(MainPreferences preferences ) {
		this.preferences = preferences;
	}

	public void widgetSelected(SelectionEvent e) {
		this.preferences.applied = true;

	}
	}
