package com.britefen;

import com.britefen.cert.ui.CertManager;
import com.britefen.cert.ui.ManageCertificate;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;

/**
 * Manage Client Certificates: the certificates of the client keystore.
 */
class AdvLdapMainAppManageClientCertificatesAction extends Action {
	AdvLdapMainAppManageClientCertificatesAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		CertManager.getCacertTypeAndLocation();
		ManageCertificate manageCertificate = new ManageCertificate(AdvLdapMainApp.shell, CertManager.clientCacertLocationStatic,
				CertManager.clientCacertTypeStatic, true, ReadWriteFileSingleton.getClientKeyStorePassword());
		// The dialog opens only when the keystore loaded, as in the keystore manager.
		if (manageCertificate.loadStore("passphrase") == false) manageCertificate.open();
	}
}
