package com.britefen;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Composite;

class AdvLdapMainAppRefreshAction extends Action {

	AdvLdapMainAppRefreshAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() 
	{
		// Clears the busy flag before refreshing so the refresh is not treated as running during
		// other work.
		AdvLdapMainApp.busy = false;
		// Refresh the browser composite stored on the selected tab
		AdvLdapMainApp.currentAdvLdapBrowser.refreshItem((Composite) AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getSelection().getData("Composite_8"));
	}
}
