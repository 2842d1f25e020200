/*
 * Selection handler that undoes the last editor change through TestLdap's undo manager.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure84 extends SelectionAdapter {
	private TestLdap ldap;

	TestLdapClosure84(TestLdap ldap) {
		this.ldap = ldap;
	}

	public void widgetSelected(SelectionEvent event) {
		ldap.undoManager.undo();
	}
}
