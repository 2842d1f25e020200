package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Menu action that refreshes the tree from the clicked menu item, using the attribute list
 * captured at construction.
 */
class AdvLdapBrowserSqlTreeRefreshListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlTreeRefreshListener(final AdvLdapBrowser advLdapBrowser,
			final String[] allUserAttr) {
		this.browser = advLdapBrowser;
		this.allUserAttr = allUserAttr;
	}

	private final String[] allUserAttr;

	public void widgetSelected(final SelectionEvent e) {
		final MenuItem item = (MenuItem) e.widget;
		this.browser.refreshTree(item, this.allUserAttr);
	}
}
