package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Help link handler; it opens the same page as AttributesMainPreferencesHelpButtonListener.
	 */
	class AttributesMainPreferencesGeneralHelpListener extends SelectionAdapter {
	

		AttributesMainPreferencesGeneralHelpListener(AttributesMainPreferences preferences) {
		}

		public void widgetSelected(SelectionEvent e) {
		     AdvLdapMainApp.openHelpUrl("preferences.html");
		}
	}
