package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * "Don't show this next time": whether the Welcome tab opens at start.
 */
class AdvLdapMainAppDontShowWelcomeListener extends SelectionAdapter {
	AdvLdapMainAppDontShowWelcomeListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		ReadWriteFileSingleton.preferences.showWelcomeScreen = !((Button) e.widget).getSelection();
	}
}
