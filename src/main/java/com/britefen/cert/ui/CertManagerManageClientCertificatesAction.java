package com.britefen.cert.ui;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;

/**
 * Menu action that opens the client keystore named in its text field, mirroring the CA keystore
 * action.
 */
class CertManagerManageClientCertificatesAction extends Action {

	// ======================================================================
	// Fields
	// ======================================================================
	
	private CertManager certManager;

	// ======================================================================
	// Constructor
	// ======================================================================
	
	CertManagerManageClientCertificatesAction(CertManager certManager, String title) {
		super(title);
		this.certManager = certManager;
	}
	
	// ======================================================================
	// Public Methods
	// ======================================================================
	
	public void run () {
    	// An empty client path skips the whole step, so no dialog appears.
    	if (!certManager.clientKeystoreText.getText().equals("")) {
    		ManageCertificate mc;
    		boolean loadStatus;
    		mc = new ManageCertificate(certManager.shell, certManager.clientKeystoreText.getText(), certManager.clientTypeCombo.getText(), 
    				true, ReadWriteFileSingleton.getClientKeyStorePassword());
    		// The dialog is shown only on a false load status, as in the CA variant.
    		loadStatus = mc.loadStore("passphrase");
    		if (loadStatus == false) mc.open();
    	}
	}
}
