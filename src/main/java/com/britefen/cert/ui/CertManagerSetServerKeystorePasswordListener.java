package com.britefen.cert.ui;

import java.security.KeyStore;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Button handler that re-saves the CA keystore under a new password after asking for the old and
 * new ones.
 */
class CertManagerSetServerKeystorePasswordListener extends SelectionAdapter {
	
	// ======================================================================
	// Fields
	// ======================================================================
	
	private CertManager certManager;
	
	// ======================================================================
	// Constructor
	// ======================================================================

	CertManagerSetServerKeystorePasswordListener(CertManager certManager) {
		this.certManager = certManager;
	}
	
	// ======================================================================
	// Public Methods
	// ======================================================================
	
	public void widgetSelected(SelectionEvent e) {
		PasswordChangeDialog pwd = new PasswordChangeDialog(certManager.shell);
		int returnValue;
		returnValue = pwd.open();
		// Cancelling the dialog leaves the keystore untouched.
		if (returnValue == Window.OK) {
			// The old password, path and store type must all match for the load to succeed.
			KeyStore keyStore = certManager.loadStore(pwd.oldPasswordString, certManager.caKeystoreText.getText(), certManager.serverTypeCombo.getText());
			// A null store means loading failed, so no save is attempted and the file keeps its
			// old password.
			if (keyStore != null) {
				certManager.saveStoreWithNewPassword(pwd.newPasswordString, keyStore, certManager.caKeystoreText.getText());
			}
		}
	}
	
}
