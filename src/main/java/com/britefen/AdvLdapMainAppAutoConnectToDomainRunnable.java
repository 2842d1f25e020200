package com.britefen;

import com.britefen.editors.entry.sub.AutoConnectDialog;
import com.britefen.wizarddos.ConnectionDO;

/**
 * Windows only: offers the connection to the domain the user is logged on to when the window opens.
 */
class AdvLdapMainAppAutoConnectToDomainRunnable implements Runnable {
	private final AdvLdapMainApp app;

	AdvLdapMainAppAutoConnectToDomainRunnable(AdvLdapMainApp app0) {
		app = app0;
	}

	public void run() {
		ConnectionDO connectionDO = new ConnectionDO();
		connectionDO.setHostName(AdvLdapMainApp.userLoggedInDomainController);
		new AutoConnectDialog(AdvLdapMainApp.shell, app.userDN, AdvLdapMainApp.userLoggedInDomainController, connectionDO,
				true, app.userDN, app.userLoggedInDomain, AdvLdapMainApp.userLoggedInDomainController).open();
	}
}
