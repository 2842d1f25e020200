package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Takes the dialog but keeps no reference to it, and does nothing when selected.
 */
class MainPreferencesClosure52 extends SelectionAdapter { MainPreferencesClosure52( MainPreferences preferences ){}
	public void widgetSelected(SelectionEvent arg0) {

	} 
}
