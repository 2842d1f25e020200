package com.britefen;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Lays the header row of the Welcome tab out again when its size changes.
 */
class AdvLdapMainAppWelcomeHeaderResizeListener implements Listener {
	private final Composite composite;

	AdvLdapMainAppWelcomeHeaderResizeListener(AdvLdapMainApp app0, Composite composite) {
		this.composite = composite;
	}

	public void handleEvent(Event event) {
		composite.layout(true);
	}
}
