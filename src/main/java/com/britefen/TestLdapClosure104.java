/*
 * Selection handler that asks the TestLdap form captured at construction to show a fixed online
 * help page.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure104 extends SelectionAdapter {
	private TestLdap ldapForm;
	TestLdapClosure104(final TestLdap ldap) {
		ldapForm = ldap;
	}
	
	@Override
	public void widgetSelected(final SelectionEvent e) {
		ldapForm.onlineHelp("1hh.htm");
	}
}
