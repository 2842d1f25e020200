package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Closes the dialog without storing the confirmation check boxes.
 */
class MainPreferencesConfirmationsCancelListener extends SelectionAdapter { MainPreferencesConfirmationsCancelListener( MainPreferences p1 ){this.preferences = p1;} private MainPreferences preferences;

	public void widgetSelected(SelectionEvent e) {
		this.preferences.closeAll();
		this.preferences.childShell.close();
	}
}
