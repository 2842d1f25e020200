package com.britefen;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Text;

/**
 * Clears the placeholder hint when the filter field is first clicked.
 */
class AdvLdapBrowserDnFilterTextClearListener extends MouseAdapter {
	private final Text text;

	AdvLdapBrowserDnFilterTextClearListener(AdvLdapBrowser advLdapBrowser, Text text) {
		this.text = text;
	}

	public void mouseDown(final MouseEvent e) {
		if (text.getText().equals(
				"--Type Here to Filter DN values --"))
			text.setText("");
	}
}
