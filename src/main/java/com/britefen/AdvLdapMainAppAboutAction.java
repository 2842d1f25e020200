package com.britefen;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

/**
 * About: the product, its version and release date; initializeActions sets the label.
 */
class AdvLdapMainAppAboutAction extends Action {
	AdvLdapMainAppAboutAction(AdvLdapMainApp app0) {
		super();
	}

	public void run() {
		MessageBox messageBox = new MessageBox(AdvLdapMainApp.shell, SWT.ICON_INFORMATION | SWT.OK);
		messageBox.setText(getText());
		messageBox.setMessage(AdvLdapMainApp.shellHeading + "\n\nVersion: " + StaticVersion.versionNumber
				+ "\nRelease Date: " + StaticVersion.versionDate);
		messageBox.open();
	}
}
