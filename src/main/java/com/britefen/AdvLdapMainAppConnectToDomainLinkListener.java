package com.britefen;

import com.britefen.editors.entry.sub.AutoConnectDialog;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Connect to Active Directory or Domain Directory link of the Welcome tab: a connection to the domain the user is logged on to, its parameters filled in.
 */
class AdvLdapMainAppConnectToDomainLinkListener extends SelectionAdapter {
	private final AdvLdapMainApp app;

	AdvLdapMainAppConnectToDomainLinkListener(AdvLdapMainApp app0) {
		app = app0;
	}

	public void widgetSelected(SelectionEvent e) {
		ConnectionDO connectionDO = new ConnectionDO();
		connectionDO.setHostName(AdvLdapMainApp.userLoggedInDomainController);
		new AutoConnectDialog(AdvLdapMainApp.shell, app.userDN, AdvLdapMainApp.userLoggedInDomainController, connectionDO,
				true, app.userDN, app.userLoggedInDomain, AdvLdapMainApp.userLoggedInDomainController).open();
	}
}
