package com.britefen;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Lets only digits into an integer field.
 */
class AdvLdapMainAppDigitsOnlyListener implements Listener {
	AdvLdapMainAppDigitsOnlyListener() {
	}

	public void handleEvent(Event e) {
		String string = e.text;
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (!('0' <= c && c <= '9')) {
				e.doit = false;
				return;
			}
		}
	}
}
