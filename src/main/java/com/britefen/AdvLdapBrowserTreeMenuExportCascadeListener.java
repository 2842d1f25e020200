package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * The Export item only opens its cascade menu; the exports are the items of that menu.
 */
class AdvLdapBrowserTreeMenuExportCascadeListener extends SelectionAdapter {
	AdvLdapBrowserTreeMenuExportCascadeListener(AdvLdapBrowser browser){
	}

	public void widgetSelected(SelectionEvent event) {
	}
}
