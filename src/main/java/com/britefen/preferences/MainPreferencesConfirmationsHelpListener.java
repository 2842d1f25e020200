package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Needs no dialog state; it always opens the same preferences help page.
 */
class MainPreferencesConfirmationsHelpListener extends SelectionAdapter { MainPreferencesConfirmationsHelpListener( MainPreferences p1 ){} public void widgetSelected(SelectionEvent e) {
		AdvLdapMainApp.openHelpUrl("preferences.html");
	}
}
