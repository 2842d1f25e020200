package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection handler that does nothing when chosen.
 */
class AdvLdapBrowserClosure145 extends SelectionAdapter {
	AdvLdapBrowserClosure145(AdvLdapBrowser browser) {
	}

	public void widgetSelected(SelectionEvent e) {
	}
}
