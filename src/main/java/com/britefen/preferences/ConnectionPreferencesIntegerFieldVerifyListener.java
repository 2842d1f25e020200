package com.britefen.preferences;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * This class make sure the user only enters number values in the appropriate
 * text boxes
 */
class ConnectionPreferencesIntegerFieldVerifyListener implements Listener {
	@Override
	public void handleEvent(Event e) {
		String string = e.text;
		// Any character outside '0' to '9' vetoes the whole insertion, including a pasted string.
		// Empty text passes, so deletions are still allowed.
		char[] chars = new char[string.length()];
		string.getChars(0, chars.length, chars, 0);
		for (int i = 0; i < chars.length; i++) {
			if (!('0' <= chars[i] && chars[i] <= '9')) {
				e.doit = false;
				return;
			}
		}
	}
}
