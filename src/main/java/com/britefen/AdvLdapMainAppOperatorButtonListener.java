package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * A click on the operator button itself does nothing; the arrow opens the operator menu (AdvLdapMainAppOperatorDropDownListener).
 */
class AdvLdapMainAppOperatorButtonListener extends SelectionAdapter {
	AdvLdapMainAppOperatorButtonListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
	}
}
