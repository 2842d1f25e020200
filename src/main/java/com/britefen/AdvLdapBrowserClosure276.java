package com.britefen;

import com.britefen.operationalattributes.OperationalAttributesDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the operational attributes dialog over the active shell.
 */
class AdvLdapBrowserClosure276 extends SelectionAdapter {

	AdvLdapBrowserClosure276(AdvLdapBrowser advldapbrowser) {
		super();
	}

	public void widgetSelected(SelectionEvent e) {
		OperationalAttributesDialog oadialog;

		// bring up dialog
		oadialog = new AdvLdapBrowserClosure276Dialog(this, Display.getCurrent().getActiveShell());

		oadialog.open();
	}
}
