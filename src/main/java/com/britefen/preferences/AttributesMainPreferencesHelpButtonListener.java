package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Help button handler; it opens the same preferences help page as the link.
	 */
	class AttributesMainPreferencesHelpButtonListener extends SelectionAdapter
	{
		AttributesMainPreferencesHelpButtonListener(AttributesMainPreferences preferences) {
		}
		@Override
		public void widgetSelected(SelectionEvent selectionEvent){
		     AdvLdapMainApp.openHelpUrl("preferences.html");
		}
	}
