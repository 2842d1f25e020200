package com.britefen;

import com.britefen.cert.ui.CertViewer;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * The SSL status item shows the server certificate of the current connection.
 */
class AdvLdapMainAppShowCertificateListener extends SelectionAdapter {
	AdvLdapMainAppShowCertificateListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		if (browser != null && browser.cert != null) {
			new CertViewer(AdvLdapMainApp.shell, browser.cert, browser.cert.getSubjectDN().toString()).open();
		}
	}
}
