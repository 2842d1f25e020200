package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Double-clicking the left status text shows the whole message, which the status bar may cut off.
 */
class AdvLdapMainAppShowStatusMessageListener extends MouseAdapter {
	AdvLdapMainAppShowStatusMessageListener(AdvLdapMainApp app0) {
	}

	public void mouseDoubleClick(MouseEvent e) {
		if (AdvLdapMainApp.leftLabel.getText().length() > 0) {
			MessageBox messageBox = new MessageBox(AdvLdapMainApp.shell, SWT.ICON_INFORMATION | SWT.OK);
			messageBox.setText("Status");
			messageBox.setMessage(AdvLdapMainApp.leftLabel.getText());
			messageBox.open();
		}
	}
}
