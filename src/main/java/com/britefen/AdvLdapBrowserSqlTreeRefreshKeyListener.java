package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Key handler that offers the same tree refresh on F5, reusing the menu item it was given as the
 * refresh source.
 */
class AdvLdapBrowserSqlTreeRefreshKeyListener extends KeyAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlTreeRefreshKeyListener(final AdvLdapBrowser advLdapBrowser,
			final MenuItem refreshMenuItem, final String[] allUserAttr) {
		this.browser = advLdapBrowser;
		this.menuItem = refreshMenuItem;
		this.allUserAttr = allUserAttr;
	}

	private final MenuItem menuItem;

	private final String[] allUserAttr;

	public void keyPressed(final KeyEvent e) {
		if (e.keyCode == SWT.F5)
			this.browser.refreshTree(this.menuItem, this.allUserAttr);
	}
}
