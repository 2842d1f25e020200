package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

/**
 * Buy Now! link of the Welcome tab.
 */
class AdvLdapMainAppClosure154 extends SelectionAdapter {
	AdvLdapMainAppClosure154(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		Program.launch("http://www.vendor.example/purchase.html");
	}
}
