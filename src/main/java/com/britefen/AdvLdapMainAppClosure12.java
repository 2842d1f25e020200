package com.britefen;

import com.britefen.operationalattributes.OperationalAttributesDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Select Operational Attributes to Display.
 */
class AdvLdapMainAppClosure12 extends SelectionAdapter {
	AdvLdapMainAppClosure12(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		new OperationalAttributesDialog(AdvLdapMainApp.shell).open();
	}
}
