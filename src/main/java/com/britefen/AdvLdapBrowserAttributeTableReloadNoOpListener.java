package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection handler that does nothing when chosen.
 */
class AdvLdapBrowserAttributeTableReloadNoOpListener extends SelectionAdapter {
	AdvLdapBrowserAttributeTableReloadNoOpListener(AdvLdapBrowser browser) {
	}

	public void widgetSelected(SelectionEvent e) {
	}
}
