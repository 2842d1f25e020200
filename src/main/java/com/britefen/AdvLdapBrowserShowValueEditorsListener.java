package com.britefen;

import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Monitor;

/**
 * Opens the main preferences window on the value-editors screen, centred on the primary monitor.
 */
class AdvLdapBrowserShowValueEditorsListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserShowValueEditorsListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		MainPreferences mainpreferences;

		Monitor monitor;
		Rectangle monitorBounds, windowBounds;
		int x, y;

		mainpreferences = new MainPreferences(browser.shell, browser.parentBrowser, MainPreferences.CREATE_VALUE_EDITORS_SCREEN);

		monitor = browser.shell.getDisplay().getPrimaryMonitor();
		// The window is centred on the primary monitor, even when the browser is on another one.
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
