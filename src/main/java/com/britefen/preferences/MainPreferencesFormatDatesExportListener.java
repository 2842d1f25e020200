package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Takes the dialog but keeps no reference to it, and does nothing when selected.
 */
class MainPreferencesFormatDatesExportListener extends SelectionAdapter { 
	MainPreferencesFormatDatesExportListener( MainPreferences preferences ){}
	public void widgetSelected(SelectionEvent arg0) {
	}
}
