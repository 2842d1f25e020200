package com.britefen;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * CSV export wizard dialog whose window can be resized and closed.
 */
class AdvLdapBrowserReportEntryMenuCsvExportWizardDialog extends WizardDialog {
	AdvLdapBrowserReportEntryMenuCsvExportWizardDialog(AdvLdapBrowserReportEntryMenuCsvExportListener menuAdapter10, Shell shell, IWizard wizard) {
		super(shell, wizard);
	}

	public int getShellStyle() {
		// The same style flags as the LDIF export dialog, so both windows behave alike.
		return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
	}
}
