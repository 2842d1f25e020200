package com.britefen;

import com.britefen.operationalattributes.OperationalAttributesDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Select Operational Attributes to Display.
 */
class AdvLdapMainAppSelectOperationalAttributesListener extends SelectionAdapter {
	AdvLdapMainAppSelectOperationalAttributesListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		new OperationalAttributesDialog(AdvLdapMainApp.shell).open();
	}
}
