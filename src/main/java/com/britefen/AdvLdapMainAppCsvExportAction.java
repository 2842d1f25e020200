package com.britefen;

import com.britefen.wizards.CsvExportWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;

/**
 * CSV Export: from the SQL tab or a SQL search the SQL export, else the export wizard of the current connection.
 */
class AdvLdapMainAppCsvExportAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppCsvExportAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		if (app.openSQLExportDialogFromMainMenu("SQL Export in CSV Format")) {
			return;
		}
		CsvExportWizard wizard = new CsvExportWizard(AdvLdapMainApp.shell, AdvLdapMainApp.currentAdvLdapBrowser, true);
		WizardDialog dialog = new WizardDialog(AdvLdapMainApp.shell, wizard) {
			public int getShellStyle() {
				return SWT.DIALOG_TRIM | SWT.RESIZE;
			}
		};
		wizard.setWindowTitle("CSV Export");
		dialog.open();
	}
}
