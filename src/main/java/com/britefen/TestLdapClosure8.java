/*
 * Selection listener built with a TestLdap; SWT calls widgetSelected when its widget is selected.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure8 extends SelectionAdapter {
	TestLdapClosure8(TestLdap ldap) {
	}

	public void widgetSelected(SelectionEvent event) {
	}
}
