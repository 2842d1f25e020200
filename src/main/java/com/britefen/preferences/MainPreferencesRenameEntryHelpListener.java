package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Needs no dialog state; it always opens the preferences help page.
 */
class MainPreferencesRenameEntryHelpListener extends SelectionAdapter { 
	MainPreferencesRenameEntryHelpListener( MainPreferences p1 ){} 

	/**
	* Opens the preferences help page.
	*/
 public void widgetSelected(SelectionEvent e) {
   AdvLdapMainApp.openHelpUrl("preferences.html");
			}
		}
