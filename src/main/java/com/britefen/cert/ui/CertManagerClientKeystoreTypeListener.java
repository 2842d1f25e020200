package com.britefen.cert.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Link;

/**
 * Selection handler tied to the client type combo that disables the given link when the type is
 * KSE.
 */
class CertManagerClientKeystoreTypeListener extends SelectionAdapter {
	
	// ======================================================================
	// Fields
	// ======================================================================

	private CertManager certManager;
	private final Link link;
	
	// ======================================================================
	// Constructor
	// ======================================================================
	
	CertManagerClientKeystoreTypeListener(CertManager certManager, Link link) {
		this.certManager = certManager;
		this.link = link;
	}

	// ======================================================================
	// Public Methods
	// ======================================================================
	
	public void widgetSelected(SelectionEvent e) {
		// The comparison is exact; other selections never re-enable the link here.
		if (certManager.clientTypeCombo.getText().equals("KSE")) {
			link.setEnabled(false);
		}
	}
	
}
