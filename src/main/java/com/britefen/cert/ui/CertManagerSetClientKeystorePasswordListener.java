package com.britefen.cert.ui;

import java.security.KeyStore;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Button handler that changes the client keystore password, mirroring the CA version but using the
 * client path and type.
 */
class CertManagerSetClientKeystorePasswordListener extends SelectionAdapter {

	// ======================================================================
	// Fields
	// ======================================================================
	
	private CertManager certManager;
	
	// ======================================================================
	// Constructor
	// ======================================================================

	CertManagerSetClientKeystorePasswordListener(CertManager certManager) {
		this.certManager = certManager;
	}
	
	// ======================================================================
	// Public Methods
	// ======================================================================
	
	public void widgetSelected(SelectionEvent e) {
		KeyStore keyStore;
	    PasswordChangeDialog pwd = new PasswordChangeDialog(certManager.shell);
		int returnValue;
		returnValue = pwd.open();
		// Anything other than OK abandons the change without touching the file.
		if (returnValue == Window.OK) {
			// The store is loaded first so that a wrong old password returns null instead of
			// overwriting the file.
			keyStore = certManager.loadStore(pwd.oldPasswordString, certManager.clientKeystoreText.getText(), certManager.clientTypeCombo.getText());
			// On a null store the save is skipped.
			if (keyStore != null) {
				certManager.saveStoreWithNewPassword(pwd.newPasswordString, keyStore, certManager.clientKeystoreText.getText());
			}
		}
	}
	
}
