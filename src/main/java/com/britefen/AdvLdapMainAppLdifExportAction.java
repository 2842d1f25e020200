package com.britefen;

import com.britefen.wizards.LdifExportWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;

/**
 * Ldif Export: from the SQL tab or a SQL search the SQL export, else the export wizard of the current connection.
 */
class AdvLdapMainAppLdifExportAction extends Action {
	private final AdvLdapMainApp app;

	AdvLdapMainAppLdifExportAction(AdvLdapMainApp app0, String text0) {
		super(text0);
		app = app0;
	}

	public void run() {
		if (app.openSQLExportDialogFromMainMenu("SQL Export in LDIF Format")) {
			return;
		}
		LdifExportWizard wizard = new LdifExportWizard(AdvLdapMainApp.shell, AdvLdapMainApp.currentAdvLdapBrowser, true);
		WizardDialog dialog = new WizardDialog(AdvLdapMainApp.shell, wizard) {
			public int getShellStyle() {
				return SWT.DIALOG_TRIM | SWT.RESIZE;
			}
		};
		wizard.setWindowTitle("Ldif Export");
		dialog.open();
	}
}
