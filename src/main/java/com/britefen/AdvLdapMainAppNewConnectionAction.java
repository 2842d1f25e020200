package com.britefen;

import com.britefen.wizards.LdapConnectionWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;

/**
 * New Connection: the new connection wizard.
 */
class AdvLdapMainAppNewConnectionAction extends Action {
	AdvLdapMainAppNewConnectionAction(AdvLdapMainApp app0, String text0) {
		super(text0);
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
