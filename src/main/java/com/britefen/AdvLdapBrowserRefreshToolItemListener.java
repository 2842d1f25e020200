package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Refreshes the item held in the given container when selected.
 */
class AdvLdapBrowserRefreshToolItemListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	private final Composite container;

	AdvLdapBrowserRefreshToolItemListener(AdvLdapBrowser advldapbrowser, Composite composite) {
		browser = advldapbrowser;
		container = composite;
	}

	public void widgetSelected(SelectionEvent e) {
		browser.refreshItem(container);
	}
}
