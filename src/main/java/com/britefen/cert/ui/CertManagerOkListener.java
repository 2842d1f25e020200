package com.britefen.cert.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * OK handler that saves both keystore paths and their types, then closes the manager.
 */
class CertManagerOkListener extends SelectionAdapter {
	
	// ======================================================================
	// Fields
	// ======================================================================

	private CertManager certManager;
	
	// ======================================================================
	// Constructor
	// ======================================================================

	CertManagerOkListener(CertManager certManager) {
		this.certManager = certManager;
	}

	// ======================================================================
	// Public Methods
	// ======================================================================
	
	public void widgetSelected(SelectionEvent e) {
		// Writing comes before close so the values are read while the widgets still exist.
		certManager.writeCacertLocation(certManager.caKeystoreText.getText(), certManager.clientKeystoreText.getText(), 
        		certManager.serverTypeCombo.getText(), certManager.clientTypeCombo.getText());
        certManager.close();
	}
	
}
