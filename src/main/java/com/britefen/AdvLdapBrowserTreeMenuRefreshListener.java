package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

class AdvLdapBrowserTreeMenuRefreshListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	private final String[] attributeNames;
	AdvLdapBrowserTreeMenuRefreshListener(AdvLdapBrowser browser, String[] attributeNames){
		this.browser = browser;
		this.attributeNames =  attributeNames;
	}

	/**
	 * The clicked menu item itself is passed to refreshTree, together with the attribute names to
	 * load.
	 */
	public void widgetSelected(SelectionEvent event) {
		MenuItem refresh = (MenuItem)event.widget;
		browser.refreshTree(refresh, attributeNames);
	}
}
