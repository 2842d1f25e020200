/*
 * On selection, builds a ConnectionDialog on the main shell, reads its static child shell size,
 * places it, then opens it.
 */
package com.britefen;

import com.britefen.connection.ConnectionDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;

class TestLdapClosure76 extends SelectionAdapter {
	TestLdapClosure76(TestLdap ldap) {
	}

	public void widgetSelected(SelectionEvent event) {
		// open the connection dialog centred on the primary monitor
		new ConnectionDialog(TestLdap.shell);
		// Placement needs the dialog's size, so it runs after construction and before open; a
		// 1920x1080 monitor at 0,0 with a 400x300 dialog gives 760,390.
		Rectangle screenSize = TestLdap.display.getPrimaryMonitor().getBounds();
		Rectangle dialogSize = ConnectionDialog.childShell.getBounds();
		int positionX = screenSize.x + (screenSize.width - dialogSize.width) / 2;
		int positionY = screenSize.y + (screenSize.height - dialogSize.height) / 2;
		ConnectionDialog.childShell.setLocation(positionX, positionY);

		ConnectionDialog.childShell.open();
	}
}
