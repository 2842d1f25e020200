package com.britefen.cert.ui;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;

/**
 * Menu action that opens the CA keystore named in the text field for viewing certificates.
 */
class CertManagerManageServerCertificatesAction extends Action {
	
	// ======================================================================
	// Fields
	// ======================================================================
	
	private CertManager certManager;

	// ======================================================================
	// Constructor
	// ======================================================================
	
	CertManagerManageServerCertificatesAction(CertManager certManager, String title) {
		super(title);
		this.certManager = certManager;
	}

	// ======================================================================
	// Public Methods
	// ======================================================================
	
	public void run() {
    	// An empty path means no keystore has been chosen, so nothing is opened.
    	if (!certManager.caKeystoreText.getText().equals("")) {
    		ManageCertificate mc;
    		boolean loadStatus;
    		mc = new ManageCertificate(certManager.shell, certManager.caKeystoreText.getText(), certManager.serverTypeCombo.getText(), 
    				true, ReadWriteFileSingleton.getServerKeyStorePassword());
    		// The dialog opens only when loadStore returns false; a true result leaves it closed.
    		loadStatus = mc.loadStore("changeit");
    		if (loadStatus == false) mc.open();
    	}
	}
	
}
