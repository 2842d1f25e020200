package com.britefen;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard dialog with resizable, closable window borders for the third report export action.
 */
class AdvLdapBrowserReportEntryMenuExcelExportWizardDialog extends WizardDialog {
	AdvLdapBrowserReportEntryMenuExcelExportWizardDialog(AdvLdapBrowserReportEntryMenuExcelExportListener menuAdapter11, Shell shell, IWizard wizard) {
		super(shell, wizard);
	}

	public int getShellStyle() {
		// SWT.RESIZE and SWT.CLOSE let the wizard window be resized and closed; the title bar
		// comes from SWT.TITLE.
		return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
	}
}
