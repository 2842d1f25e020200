package com.britefen;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog of the SQL export started from the main menu for a SQL search tab.
 */
class AdvLdapMainAppSqlExportWizardDialog extends WizardDialog {
	AdvLdapMainAppSqlExportWizardDialog(AdvLdapMainApp app0, Shell parentShell, IWizard wizard) {
		super(parentShell, wizard);
	}

	public int getShellStyle() {
		return SWT.DIALOG_TRIM | SWT.RESIZE;
	}

	protected Point getInitialSize() {
		if (AdvLdapMainApp.windowsPlatform) {
			return new Point(660, 780);
		}
		return new Point(760, 860);
	}
}
