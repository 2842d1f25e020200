package com.britefen;

import com.britefen.preferences.MainPreferences;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Monitor;

/**
 * Preferences: the global preferences, opened on the page last shown.
 */
class AdvLdapMainAppPreferencesAction extends Action {
	AdvLdapMainAppPreferencesAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		MainPreferences mainPreferences = new MainPreferences(AdvLdapMainApp.shell, AdvLdapMainApp.currentAdvLdapBrowser,
				ReadWriteFileSingleton.preferences.lastPreferenceScreen);
		// centre the dialog on the primary monitor
		Monitor primary = AdvLdapMainApp.shell.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = mainPreferences.childShell.getBounds();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		mainPreferences.childShell.setLocation(x, y);
		mainPreferences.childShell.open();
	}
}
