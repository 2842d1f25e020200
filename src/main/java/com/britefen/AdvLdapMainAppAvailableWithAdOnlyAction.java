package com.britefen;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;

/**
 * A notice in the predefined searches and reports menus; it tells why that menu has no queries for this directory.
 */
class AdvLdapMainAppAvailableWithAdOnlyAction extends Action {
	AdvLdapMainAppAvailableWithAdOnlyAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		MessageBox messageBox = new MessageBox(AdvLdapMainApp.shell, SWT.ICON_INFORMATION | SWT.OK);
		messageBox.setText("Predefined Searches and Reports");
		messageBox.setMessage(getText());
		messageBox.open();
	}
}
