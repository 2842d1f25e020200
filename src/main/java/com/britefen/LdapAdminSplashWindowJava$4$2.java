/*
 * Subclasses WizardDialog for the activation-expired license wizard. The dialog is resizable and
 * starts at 720x780 when AdvLdapMainApp.windowsPlatform is set, and at 760x830 otherwise.
 */
package com.britefen;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

class LdapAdminSplashWindowJava$4$2 extends WizardDialog {
	LdapAdminSplashWindowJava$4$2(LdapAdminSplashWindowJava$4 outer,
			Shell parentShell, IWizard wizard) {
		super(parentShell, wizard);
	}

	public int getShellStyle() {
		// DIALOG_TRIM with RESIZE gives a normal titled dialog that the user can resize.
		return SWT.DIALOG_TRIM | SWT.RESIZE;
	}

	protected org.eclipse.swt.graphics.Point getInitialSize() {
		if (AdvLdapMainApp.windowsPlatform) {
			return new Point(720, 780);
		} else {
			return new Point(760, 830);
		}
	}
}
