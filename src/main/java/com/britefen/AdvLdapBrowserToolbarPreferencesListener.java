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
		Rectangle q_recta, p_rectb;
		int l_x, l_y;

		// The screen to open comes from the stored lastPreferenceScreen preference.
		mainpreferences = new MainPreferences(browser.shell, browser.parentBrowser, ReadWriteFileSingleton.preferences.lastPreferenceScreen);

		monitor = browser.shell.getDisplay().getPrimaryMonitor();
		q_recta = monitor.getBounds();

		// Measure the window after it is built and before it opens, so the centring uses its real
		// size.
		p_rectb = mainpreferences.childShell.getBounds();

		// center the preferences window on the primary monitor
		l_x = q_recta.x + ((q_recta.width - p_rectb.width) / 2);
		// For example, a 1920x1080 monitor at 0,0 and an 800x600 window give 560,240.
		l_y = q_recta.y + ((q_recta.height - p_rectb.height) / 2);

		mainpreferences.childShell.setLocation(l_x, l_y);

		mainpreferences.childShell.open();
	}
}
