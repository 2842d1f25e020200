package com.britefen;

import org.eclipse.jface.action.Action;

/**
 * Print: prints the selected tab without the preview.
 */
class AdvLdapMainAppPrintAction extends Action {
	AdvLdapMainAppPrintAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		AdvLdapMainApp.showPrintPreview(true);
	}
}
