package com.britefen;

import com.britefen.audit.AuditExportDialogPdf;

import org.eclipse.jface.action.Action;

/**
 * Audit Exports in PDF Format.
 */
class AdvLdapMainAppAuditExportPdfAction extends Action {
	AdvLdapMainAppAuditExportPdfAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new AuditExportDialogPdf(AdvLdapMainApp.shell, true).open();
	}
}
