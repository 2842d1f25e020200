package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;

/**
 * Shows the given drop-down menu when the control is selected.
 */
class AdvLdapBrowserClosure278 extends SelectionAdapter {

	private final Menu menu;

	AdvLdapBrowserClosure278(AdvLdapBrowser advldapbrowser, Menu menu1) {
		menu = menu1;
	}

	public void widgetSelected(SelectionEvent e) {
		menu.setVisible(true);
	}
}
