package com.britefen;

import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Double-click on the configure icon of a test connection: the test connection page of the preferences.
 */
class AdvLdapMainAppConfigureTestConnectionListener extends MouseAdapter {
	AdvLdapMainAppConfigureTestConnectionListener(AdvLdapMainApp app0) {
	}

	public void mouseDoubleClick(MouseEvent e) {
		MainPreferences mainPreferences = new MainPreferences(AdvLdapMainApp.shell, AdvLdapMainApp.currentAdvLdapBrowser,
				MainPreferences.CREATE_TEST_CONNECTIONSCREEN);
		// centre the dialog on the primary monitor
		Monitor primary = AdvLdapMainApp.shell.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = mainPreferences.childShell.getBounds();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		mainPreferences.childShell.setLocation(x, y);
		mainPreferences.childShell.open();

		if (mainPreferences.testConnectionTreeItem != null) {
			TreeItem testConnectionTreeItem = mainPreferences.testConnectionTreeItem;
			testConnectionTreeItem.getParent().setSelection(testConnectionTreeItem);
		}
	}
}
