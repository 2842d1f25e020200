package com.britefen;

import com.britefen.license.LicenseWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;

/**
 * The activation link of the Welcome tab: the license wizard on its activation page.
 */
class AdvLdapMainAppClosure149 extends SelectionAdapter {
	AdvLdapMainAppClosure149(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		LicenseWizard wizard = new LicenseWizard("", false, true, true);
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
		wizard.setWindowTitle("Please activate " + StaticVersion.ldapAdminToolSpecificString + " License");
		dialog.open();
	}
}
