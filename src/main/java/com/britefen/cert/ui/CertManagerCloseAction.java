package com.britefen.cert.ui;

import org.eclipse.jface.action.Action;

/**
 * Menu action that closes the cert manager window; the title passed in becomes the action label
 * shown in the menu.
 */
class CertManagerCloseAction extends Action {
	
	// ======================================================================
	// Fields
	// ======================================================================

	private CertManager certManager;
	
	// ======================================================================
	// Constructor
	// ======================================================================

	CertManagerCloseAction(CertManager certManager, String title) {
		super(title);
		this.certManager = certManager;
	}
	
	// ======================================================================
	// Public Methods
	// ======================================================================

	public void run() {
		// Delegates entirely to the manager, so any save or cleanup must happen inside close.
		certManager.close();
	}
	
}
