package com.britefen;

import com.britefen.wizards.SQLDeleteExportWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;

/**
 * SQL Export as Delete Statements: from the SQL tab or a SQL search the SQL export, else the export wizard of the current connection.
 */
class AdvLdapMainAppSqlDeleteExportAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppSqlDeleteExportAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		if (app.openSQLExportDialogFromMainMenu("SQL Export as Delete Statements")) {
			return;
		}
		SQLDeleteExportWizard wizard = new SQLDeleteExportWizard(AdvLdapMainApp.shell, AdvLdapMainApp.currentAdvLdapBrowser, true);
		WizardDialog dialog = new WizardDialog(AdvLdapMainApp.shell, wizard) {
			public int getShellStyle() {
				return SWT.DIALOG_TRIM | SWT.RESIZE;
			}
		};
		wizard.setWindowTitle("SQL Export as Delete Statements");
		dialog.open();
	}
}
