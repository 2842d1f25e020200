package com.britefen;

import com.britefen.audit.AuditExportDialogPdf;

import org.eclipse.jface.action.Action;

/**
 * Audit Exports in PDF Format.
 */
class AdvLdapMainAppClosure50 extends Action {
	AdvLdapMainAppClosure50(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new AuditExportDialogPdf(AdvLdapMainApp.shell, true).open();
	}
}
