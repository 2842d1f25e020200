package com.britefen;

import com.britefen.wizards.LdapConnectionWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Create a new Connection link of the Welcome tab: the new connection wizard.
 */
class AdvLdapMainAppCreateConnectionLinkListener extends SelectionAdapter {
	private final CTabFolder tabFolder;

	AdvLdapMainAppCreateConnectionLinkListener(AdvLdapMainApp app0, CTabFolder tabFolder) {
		this.tabFolder = tabFolder;
	}

	public void widgetSelected(SelectionEvent e) {
		LdapConnectionWizard ldapConnectionWizard = new LdapConnectionWizard(tabFolder, AdvLdapMainApp.fd, AdvLdapMainApp.shell);
		WizardDialog dialog = new WizardDialog(AdvLdapMainApp.shell, ldapConnectionWizard) {
			public int getShellStyle() {
				return SWT.CLOSE | SWT.BORDER | SWT.TITLE;
			}
		};
		ldapConnectionWizard.setWindowTitle("New Ldap Connection");
		dialog.open();
	}
}
