package com.britefen;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Updates the two given menu items each time the menu is shown, so their state follows the current
 * selection.
 */
class AdvLdapBrowserNewToolItemMenuShownListener extends MenuAdapter {

	private AdvLdapBrowser browser;

	private final MenuItem firstItem;
	private final MenuItem secondItem;

	AdvLdapBrowserNewToolItemMenuShownListener(AdvLdapBrowser advldapbrowser, MenuItem menuitem, MenuItem menuitem1) {
		browser = advldapbrowser;
		firstItem = menuitem;
		secondItem = menuitem1;
	}

	public void menuShown(MenuEvent menuevent) {
		// enable the items only when an entry is selected
		// A null or empty DN means no entry is selected, and both items are disabled.
		if (browser.currentDn != null && !browser.currentDn.equals("")) {
			firstItem.setEnabled(true);
			secondItem.setEnabled(true);

		} else {
			firstItem.setEnabled(false);
			secondItem.setEnabled(false);
		}
	}
}
