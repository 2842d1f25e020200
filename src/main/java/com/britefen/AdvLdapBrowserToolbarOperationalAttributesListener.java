package com.britefen;

import com.britefen.operationalattributes.OperationalAttributesDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the operational attributes dialog over the active shell.
 */
class AdvLdapBrowserToolbarOperationalAttributesListener extends SelectionAdapter {

	AdvLdapBrowserToolbarOperationalAttributesListener(AdvLdapBrowser advldapbrowser) {
		super();
	}

	public void widgetSelected(SelectionEvent e) {
		OperationalAttributesDialog oadialog;

		// bring up dialog
		oadialog = new AdvLdapBrowserToolbarOperationalAttributesDialog(this, Display.getCurrent().getActiveShell());

		oadialog.open();
	}
}
