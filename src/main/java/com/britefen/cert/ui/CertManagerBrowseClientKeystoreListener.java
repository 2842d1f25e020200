package com.britefen.cert.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Browse handler that lets the user pick a client keystore file and writes the chosen path into
 * the client field.
 */
class CertManagerBrowseClientKeystoreListener extends SelectionAdapter {
	
	// ======================================================================
	// Fields
	// ======================================================================

	private CertManager certManager;
	
	// ======================================================================
	// Constructor
	// ======================================================================

	CertManagerBrowseClientKeystoreListener(CertManager certManager) {
		this.certManager = certManager;
	}

	// ======================================================================
	// Public Methods
	// ======================================================================

	public void widgetSelected(SelectionEvent e) {
		FileDialog fileDialog = new FileDialog(certManager.shell, SWT.OPEN);
		fileDialog.setText("Please select a Keystore to open");
		// Keystores have no fixed extension, so every file is listed.
		String[] filterExt = { "*.*"};
		fileDialog.setFilterNames(new String[] { "All Files (*.*)" });
		fileDialog.setFilterExtensions(filterExt);
		// The current field text seeds the starting folder; if it is empty or not a folder, the
		// platform default is used.
		fileDialog.setFilterPath(certManager.clientKeystoreText.getText());
		String selected = fileDialog.open();
		// A null result means the dialog was cancelled, and the existing path is kept.
		if (selected != null) {
			certManager.clientKeystoreText.setText(selected);
		}
	}
	
}
