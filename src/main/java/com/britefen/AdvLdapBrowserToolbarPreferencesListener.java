package com.britefen;

import com.britefen.preferences.MainPreferences;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Monitor;

/**
 * Opens the main preferences window on the screen last used, centred on the primary monitor.
 */
class AdvLdapBrowserToolbarPreferencesListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserToolbarPreferencesListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {

		MainPreferences mainpreferences;

		Monitor monitor;
		Rectangle monitorBounds, windowBounds;
		int x, y;

		// The screen to open comes from the stored lastPreferenceScreen preference.
		mainpreferences = new MainPreferences(browser.shell, browser.parentBrowser, ReadWriteFileSingleton.preferences.lastPreferenceScreen);

		monitor = browser.shell.getDisplay().getPrimaryMonitor();
		monitorBounds = monitor.getBounds();

		// Measure the window after it is built and before it opens, so the centring uses its real
		// size.
		windowBounds = mainpreferences.childShell.getBounds();

		// center the preferences window on the primary monitor
		x = monitorBounds.x + ((monitorBounds.width - windowBounds.width) / 2);
		// For example, a 1920x1080 monitor at 0,0 and an 800x600 window give 560,240.
		y = monitorBounds.y + ((monitorBounds.height - windowBounds.height) / 2);

		mainpreferences.childShell.setLocation(x, y);

		mainpreferences.childShell.open();
	}
}
