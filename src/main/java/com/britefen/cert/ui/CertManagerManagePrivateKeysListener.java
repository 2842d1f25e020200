package com.britefen.cert.ui;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Button handler that opens the client keystore using the stored client keystore password.
 */
class CertManagerManagePrivateKeysListener extends SelectionAdapter {

	// ======================================================================
	// Fields
	// ======================================================================
	
	private CertManager certManager;
	
	// ======================================================================
	// Constructor
	// ======================================================================

	CertManagerManagePrivateKeysListener(CertManager certManager) {
		this.certManager = certManager;
	}

	// ======================================================================
	// Public Methods
	// ======================================================================

	public void widgetSelected(SelectionEvent e) {
    	// An empty client path means nothing is opened.
    	if (!certManager.clientKeystoreText.getText().equals("")) {
    		ManageCertificate mc;
    		boolean loadStatus;
    		mc = new ManageCertificate(certManager.shell, certManager.clientKeystoreText.getText(), certManager.clientTypeCombo.getText(), 
    				true, ReadWriteFileSingleton.getClientKeyStorePassword());
    		// The stored password is tried first, the default client password after it.
    		loadStatus = mc.loadStore("passphrase");
    		if (loadStatus == false) mc.open();
    	}
	}
	
}
