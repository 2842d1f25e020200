package com.britefen.cert.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Link;

/**
 * Selection handler tied to the server type combo that disables the given link when the type is
 * KSE.
 */
class CertManagerServerKeystoreTypeListener extends SelectionAdapter {
	
	// ======================================================================
	// Fields
	// ======================================================================
	
	private final Link link;
	private CertManager certManager;
	
	// ======================================================================
	// Constructor
	// ======================================================================
	
	CertManagerServerKeystoreTypeListener(CertManager certManager, Link link) {
		this.certManager = certManager;
		this.link = link;
	}
	
	// ======================================================================
	// Public Methods
	// ======================================================================
	
	public void widgetSelected(SelectionEvent e) {
		// The match is exact and case-sensitive; choosing any other type never re-enables the link
		// here.
		if (certManager.serverTypeCombo.getText().equals("KSE")) {
			link.setEnabled(false);

		}
	}
	
}
