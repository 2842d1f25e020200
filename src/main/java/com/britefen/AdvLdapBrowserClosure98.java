package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * The Export item only opens its cascade menu; the exports are the items of that menu.
 */
class AdvLdapBrowserClosure98 extends SelectionAdapter {
	AdvLdapBrowserClosure98(AdvLdapBrowser browser){
	}

	public void widgetSelected(SelectionEvent event) {
	}
}
