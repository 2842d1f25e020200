package com.britefen;

import com.britefen.wizards.LdapConnectionWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;

/**
 * Opens the new connection wizard once the window is up, when the preferences ask for it at start.
 */
class AdvLdapMainAppOpenNewConnectionWizardRunnable implements Runnable {
	AdvLdapMainAppOpenNewConnectionWizardRunnable(AdvLdapMainApp app0) {
	}

	public void run() {
		LdapConnectionWizard ldapConnectionWizard = new LdapConnectionWizard(AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd, AdvLdapMainApp.shell);
		WizardDialog dialog = new WizardDialog(AdvLdapMainApp.shell, ldapConnectionWizard) {
			public int getShellStyle() {
				return SWT.CLOSE | SWT.BORDER | SWT.TITLE;
			}
		};
		ldapConnectionWizard.setWindowTitle("New Ldap Connection");
		dialog.open();
	}
}
