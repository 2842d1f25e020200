package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Takes the dialog but keeps no reference to it; selecting does nothing.
 */
class MainPreferencesClosure34 extends SelectionAdapter { MainPreferencesClosure34( MainPreferences p1 ){}

	@Override
	public void widgetSelected(SelectionEvent e) {

	}

}
