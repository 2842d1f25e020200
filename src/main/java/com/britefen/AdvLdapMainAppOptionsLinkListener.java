package com.britefen;

import com.britefen.preferences.MainPreferences;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Monitor;

/**
 * Options link of the Welcome tab: the global preferences.
 */
class AdvLdapMainAppOptionsLinkListener extends SelectionAdapter {
	AdvLdapMainAppOptionsLinkListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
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
