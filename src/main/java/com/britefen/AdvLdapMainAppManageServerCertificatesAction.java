package com.britefen;

import com.britefen.cert.ui.CertManager;
import com.britefen.cert.ui.ManageCertificate;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;

/**
 * Manage Server Certificates: the certificates of the server keystore.
 */
class AdvLdapMainAppManageServerCertificatesAction extends Action {
	AdvLdapMainAppManageServerCertificatesAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		CertManager.getCacertTypeAndLocation();
		ManageCertificate manageCertificate = new ManageCertificate(AdvLdapMainApp.shell, CertManager.serverCacertLocationStatic,
				CertManager.serverCacertTypeStatic, true, ReadWriteFileSingleton.getServerKeyStorePassword());
		// The dialog opens only when the keystore loaded, as in the keystore manager.
		if (manageCertificate.loadStore("changeit") == false) manageCertificate.open();
	}
}
