package com.britefen;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * LDIF export wizard dialog whose window can be resized and closed.
 */
class AdvLdapBrowserReportEntryMenuLdifExportWizardDialog extends WizardDialog {
	AdvLdapBrowserReportEntryMenuLdifExportWizardDialog(AdvLdapBrowserReportEntryMenuLdifExportListener menuAdapter9, Shell shell, IWizard wizard) {
		super(shell, wizard);
	}

	public int getShellStyle() {
		// SWT.RESIZE lets the user resize the wizard window; the other flags give it a border,
		// title and close box.
		return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
	}
}
