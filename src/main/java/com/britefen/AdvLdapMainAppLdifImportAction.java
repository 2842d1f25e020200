package com.britefen;

import com.britefen.progressmonitor.LdifToLdapDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

/**
 * Ldif Import: imports an LDIF file into the current connection.
 */
class AdvLdapMainAppLdifImportAction extends Action {
	AdvLdapMainAppLdifImportAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new LdifToLdapDialog(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser.conn).open();
	}
}
