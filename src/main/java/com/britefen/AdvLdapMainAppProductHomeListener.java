package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

/**
 * Product Home link of the Welcome tab.
 */
class AdvLdapMainAppProductHomeListener extends SelectionAdapter {
	AdvLdapMainAppProductHomeListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		Program.launch("http://www.vendor.example");
	}
}
