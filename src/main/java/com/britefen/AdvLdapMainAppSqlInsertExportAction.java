package com.britefen;

import com.britefen.wizards.SQLInsertExportWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;

/**
 * SQL Export as Insert Statements: from the SQL tab or a SQL search the SQL export, else the export wizard of the current connection.
 */
class AdvLdapMainAppSqlInsertExportAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppSqlInsertExportAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		if (app.openSQLExportDialogFromMainMenu("SQL Export as Insert Statements")) {
			return;
		}
		SQLInsertExportWizard wizard = new SQLInsertExportWizard(AdvLdapMainApp.shell, AdvLdapMainApp.currentAdvLdapBrowser, true);
		WizardDialog dialog = new WizardDialog(AdvLdapMainApp.shell, wizard) {
			public int getShellStyle() {
				return SWT.DIALOG_TRIM | SWT.RESIZE;
			}
		};
		wizard.setWindowTitle("SQL Export as Insert Statements");
		dialog.open();
	}
}
