package com.britefen;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * After the cool bar items are moved, the window is laid out again for the new cool bar height.
 */
class AdvLdapMainAppCoolBarResizeListener implements Listener {
	AdvLdapMainAppCoolBarResizeListener(AdvLdapMainApp app0) {
	}

	public void handleEvent(Event event) {
		AdvLdapMainApp.shell.layout(true);
	}
}
