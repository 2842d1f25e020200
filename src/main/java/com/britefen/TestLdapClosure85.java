/*
 * Selection handler that redoes the most recently undone editor change through TestLdap's undo
 * manager.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure85 extends SelectionAdapter {
	private TestLdap ldap;

	TestLdapClosure85(TestLdap ldap) {
		super();
		this.ldap = ldap;
	}

	public void widgetSelected(SelectionEvent event) {
		ldap.undoManager.redo();
	}
}
