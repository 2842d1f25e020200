package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Takes the dialog but keeps no reference to it, and does nothing.
 */
class MainPreferencesShowLdifTipListener extends SelectionAdapter { MainPreferencesShowLdifTipListener( MainPreferences p1 ){} 
	public void widgetSelected(SelectionEvent e) {}
}
