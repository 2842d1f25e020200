package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Takes the dialog but keeps no reference to it, and does nothing when selected.
 */
class MainPreferencesDefaultConnectionDialogListener extends SelectionAdapter { 
	MainPreferencesDefaultConnectionDialogListener( MainPreferences preferences ){} 
	public void widgetSelected(SelectionEvent arg0) {

	}
}
