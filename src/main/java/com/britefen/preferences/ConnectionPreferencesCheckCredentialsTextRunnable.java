package com.britefen.preferences;

/**
 * Runnable that sets the check credentials button caption, so it can be posted to the display
 * thread.
 */
class ConnectionPreferencesCheckCredentialsTextRunnable implements Runnable {
	private ConnectionPreferences preferences;

	ConnectionPreferencesCheckCredentialsTextRunnable(ConnectionPreferences preferences, String text) {
		this.preferences = preferences;
		this.text = text;
	}

	private final String text;

	@Override
	public void run() {
		preferences.checkCredentialsButton.setText(text);
	}
}
