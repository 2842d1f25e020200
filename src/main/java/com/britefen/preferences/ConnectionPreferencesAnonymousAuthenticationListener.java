/*
 * Reacts to selections of the anonymous authentication button on a shared ConnectionPreferences,
 * reading and changing its widget fields directly. When anonymous is chosen while either
 * credential field holds text, the user is asked to confirm; answering No or Cancel restores
 * simple authentication and re-enables the credential widgets. Otherwise the credentials are
 * cleared, their widgets disabled, and the bind DN button state is left to the preferences object.
 */
package com.britefen.preferences;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

/**
 * If user clicks on Anonymous authentication button we give a confirmation box and continue if the user
 * clicks yes else rollback to simple authentication. If user confirms then we disable password, bindDN and
 * other buttons
 */
class ConnectionPreferencesAnonymousAuthenticationListener extends SelectionAdapter {
	private ConnectionPreferences preferences;

	ConnectionPreferencesAnonymousAuthenticationListener(ConnectionPreferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {

		// Unchecking the button does nothing here; the credential widgets are not re-enabled on
		// deselection.
		if (preferences.anonymousAuthenticationButton.getSelection()) {
	
			// The prompt is skipped when both fields are empty, since clearing them loses nothing.
			if (!preferences.passwordText.getText().equals("") || !preferences.bindDNText.getText().equals("")) {
				final MessageBox messageBox = new MessageBox(Display.getCurrent().getActiveShell(), 16777412);
				messageBox.setText("Anonymous Authentication?");
				messageBox
						.setMessage("Are you sure you want to set the authentication to anonymous?\nIf you click 'Yes' the data in the username and password fields \nwill be cleared");
				int response = messageBox.open();
				// Any other answer, such as Yes, falls through to the clearing below.
				if (response == SWT.NO || response == SWT.CANCEL) {
					preferences.anonymousAuthenticationButton.setSelection(false);
					preferences.simpleAuthenticationButton.setSelection(true);
					preferences.savePasswordButton.setSelection(true);
					preferences.passwordText.setEnabled(true);
					preferences.bindDNText.setEnabled(true);
					preferences.populateUserDNLink.setEnabled(true);
					preferences.checkCredentialsButton.setEnabled(true);
					preferences.savePasswordButton.setEnabled(true);
					preferences.anonymousBindDNButton.setEnabled(true);
					return;
				} 
			} 

			preferences.passwordText.setText("");
			preferences.bindDNText.setText("");
			preferences.savePasswordButton.setSelection(false);

			preferences.passwordText.setEnabled(false);
			preferences.bindDNText.setEnabled(false);
			preferences.populateUserDNLink.setEnabled(false);
			preferences.checkCredentialsButton.setEnabled(false);
			preferences.savePasswordButton.setEnabled(false);

			// Runs after the other widgets are disabled, so the bind DN button state is settled
			// last.
			preferences.enableDisableBindDnButton();

		}
	}
}
