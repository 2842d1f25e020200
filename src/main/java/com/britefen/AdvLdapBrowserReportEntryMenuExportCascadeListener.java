package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener that does nothing; the browser it is given is ignored.
 */
class AdvLdapBrowserReportEntryMenuExportCascadeListener extends SelectionAdapter {
	AdvLdapBrowserReportEntryMenuExportCascadeListener(AdvLdapBrowser browser) {
	}

	public void widgetSelected(SelectionEvent event) {
	}
}
