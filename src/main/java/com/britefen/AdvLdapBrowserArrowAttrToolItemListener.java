package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;

/**
 * Shows the given drop-down menu when the control is selected.
 */
class AdvLdapBrowserArrowAttrToolItemListener extends SelectionAdapter {

	private final Menu menu;

	AdvLdapBrowserArrowAttrToolItemListener(AdvLdapBrowser advldapbrowser, Menu menu1) {
		menu = menu1;
	}

	public void widgetSelected(SelectionEvent e) {
		menu.setVisible(true);
	}
}
