package com.britefen;

import com.britefen.messagebox.RebindDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

/**
 * Rebind: binds the current connection again with other credentials.
 */
class AdvLdapMainAppRebindAction extends Action {
	AdvLdapMainAppRebindAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		new RebindDialog(Display.getCurrent().getActiveShell(), browser.connectionDO, browser.conn).open();
	}
}
