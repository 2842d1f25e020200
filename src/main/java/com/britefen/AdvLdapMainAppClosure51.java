package com.britefen;

import com.britefen.audit.AuditExportDialogPdf;

import org.eclipse.jface.action.Action;

/**
 * Audit Exports in Excel Format.
 */
class AdvLdapMainAppClosure51 extends Action {
	AdvLdapMainAppClosure51(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new AuditExportDialogPdf(AdvLdapMainApp.shell, false).open();
	}
}
