package com.britefen;

import com.britefen.audit.AuditExportDialogPdf;

import org.eclipse.jface.action.Action;

/**
 * Audit Exports in Excel Format.
 */
class AdvLdapMainAppAuditExportExcelAction extends Action {
	AdvLdapMainAppAuditExportExcelAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new AuditExportDialogPdf(AdvLdapMainApp.shell, false).open();
	}
}
