package com.britefen;

import com.britefen.cert.ui.CertManager;

import org.eclipse.jface.action.Action;

/**
 * Manage Keystores And Certificates: the keystore manager inside the application.
 */
class AdvLdapMainAppManageKeystoresAction extends Action {
	AdvLdapMainAppManageKeystoresAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new CertManager(false).open();
	}
}
