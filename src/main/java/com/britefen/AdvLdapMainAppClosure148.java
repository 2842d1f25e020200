package com.britefen;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Lays the header row of the Welcome tab out again when its size changes.
 */
class AdvLdapMainAppClosure148 implements Listener {
	private final Composite composite;

	AdvLdapMainAppClosure148(AdvLdapMainApp app0, Composite composite) {
		this.composite = composite;
	}

	public void handleEvent(Event event) {
		composite.layout(true);
	}
}
