package com.britefen.cert.ui;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Button handler that opens the CA keystore using the stored server keystore password.
 */
class CertManagerManageTrustedServerCertificatesListener extends SelectionAdapter {
	
	// ======================================================================
	// Fields
	// ======================================================================
	
	private CertManager certManager;
	
	// ======================================================================
	// Constructor
	// ======================================================================

	CertManagerManageTrustedServerCertificatesListener(CertManager certManager) {
		this.certManager = certManager;
	}
	
	// ======================================================================
	// Public Methods
	// ======================================================================
	
	public void widgetSelected(SelectionEvent e) {
    	// Nothing happens until a CA keystore path has been entered.
    	if (!certManager.caKeystoreText.getText().equals("")) {
    		boolean loadStatus;
    		ManageCertificate mc = new ManageCertificate(certManager.shell, certManager.caKeystoreText.getText(), certManager.serverTypeCombo.getText(), 
    				true, ReadWriteFileSingleton.getServerKeyStorePassword());
    		// The same stored password is used both to build the dialog and to load the store.
    		loadStatus = mc.loadStore(ReadWriteFileSingleton.getServerKeyStorePassword());
    		// The dialog is shown only when loadStore reports false.
    		if (loadStatus == false) mc.open();
    	}
	}
	
}
