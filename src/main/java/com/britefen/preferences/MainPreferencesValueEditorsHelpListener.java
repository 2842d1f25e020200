package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Handle help button.
	 */
	class MainPreferencesValueEditorsHelpListener extends SelectionAdapter {
		/**
		 * The MainPreferences argument is accepted but not kept; the handler needs no state from
		 * it.
		 */
		MainPreferencesValueEditorsHelpListener(MainPreferences mainPreferences) {
		}

		public void widgetSelected(SelectionEvent event) {
			AdvLdapMainApp.openHelpUrl("preferences.html");
		}
	};
