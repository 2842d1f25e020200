package com.britefen;

import com.britefen.license.LicenseWizard;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;

/**
 * Registration And Activation: the license wizard.
 */
class AdvLdapMainAppClosure106 extends Action {
	AdvLdapMainAppClosure106(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		LicenseWizard wizard = new LicenseWizard("", ReadWriteFileSingleton.preferences.trialVersion, false);
		WizardDialog dialog = new WizardDialog(AdvLdapMainApp.shell, wizard) {
			public int getShellStyle() {
				return SWT.DIALOG_TRIM | SWT.RESIZE;
			}

			protected Point getInitialSize() {
				if (AdvLdapMainApp.windowsPlatform) {
					return new Point(720, 780);
				} else {
					return new Point(760, 830);
				}
			}
		};
		wizard.setWindowTitle("Registration And Activation");
		dialog.open();
	}
}
