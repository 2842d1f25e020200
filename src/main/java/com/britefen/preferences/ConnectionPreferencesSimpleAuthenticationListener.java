package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * In case of simle authentication checkbox, we enable/disable relevant buttons
 * and links
 */
class ConnectionPreferencesSimpleAuthenticationListener extends SelectionAdapter {
	private ConnectionPreferences preferences;

	ConnectionPreferencesSimpleAuthenticationListener(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// All credential controls follow the simple button's current state, enabled when selected
		// and disabled when not.
		preferences.passwordText.setEnabled(preferences.simpleAuthenticationButton.getSelection());
		preferences.bindDNText.setEnabled(preferences.simpleAuthenticationButton.getSelection());
		preferences.checkCredentialsButton.setEnabled(preferences.simpleAuthenticationButton.getSelection());
		preferences.savePasswordButton.setEnabled(preferences.simpleAuthenticationButton.getSelection());
		preferences.populateUserDNLink.setEnabled(preferences.simpleAuthenticationButton.getSelection());
		preferences.enableDisableBindDnButton();
	}
}
