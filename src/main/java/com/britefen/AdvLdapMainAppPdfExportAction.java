package com.britefen;

import com.britefen.wizards.PdfExportWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;

/**
 * Pdf Export: from the SQL tab or a SQL search the SQL export, else the export wizard of the current connection.
 */
class AdvLdapMainAppPdfExportAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppPdfExportAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		if (app.openSQLExportDialogFromMainMenu("SQL Export in PDF Format")) {
			return;
		}
		PdfExportWizard wizard = new PdfExportWizard(AdvLdapMainApp.shell, AdvLdapMainApp.currentAdvLdapBrowser, true);
		WizardDialog dialog = new WizardDialog(AdvLdapMainApp.shell, wizard) {
			public int getShellStyle() {
				return SWT.DIALOG_TRIM | SWT.RESIZE;
			}
		};
		wizard.setWindowTitle("Pdf Export");
		dialog.open();
	}
}
