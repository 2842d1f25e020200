package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Help link handler; it opens the same page as AttributesMainPreferences$1.
	 */
	class AttributesMainPreferences$13 extends SelectionAdapter {
	

		AttributesMainPreferences$13(AttributesMainPreferences preferences) {
		}

		public void widgetSelected(SelectionEvent e) {
		     AdvLdapMainApp.openHelpUrl("preferences.html");
		}
	}
