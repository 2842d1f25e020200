package com.britefen.cert.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Button handler that opens the client keystore with a fixed passphrase rather than the stored
 * client password.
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
    				true, "passphrase");
    		// The fixed literal is used both for the dialog and for loading; a store protected by
    		// another password will not load with it.
    		loadStatus = mc.loadStore("passphrase");
    		if (loadStatus == false) mc.open();
    	}
	}
	
}
