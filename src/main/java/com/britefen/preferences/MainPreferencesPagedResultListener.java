package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Keeps the page size spinner usable only while paged results are selected.
 */
class MainPreferencesPagedResultListener extends SelectionAdapter { 
	private MainPreferences preferences;
	MainPreferencesPagedResultListener( MainPreferences preferences ){ this.preferences = preferences;}

	public void widgetSelected(SelectionEvent e) { 
		if (!this.preferences.pagedResultButton.getSelection()) {
			this.preferences.maxPageSizeSpinner.setEnabled(false);
		}
		else {
			this.preferences.maxPageSizeSpinner.setEnabled(true);
		}
	}
}
