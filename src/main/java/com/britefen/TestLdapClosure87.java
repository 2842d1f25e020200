/*
 * Selection handler that copies the source viewer's selected text to the clipboard, leaving the
 * editor text unchanged.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure87 extends SelectionAdapter {
	private TestLdap ldap;

	TestLdapClosure87(TestLdap ldap) {
		super();
		this.ldap = ldap;
	}

	public void widgetSelected(SelectionEvent event) {
		ldap.sourceViewer.getTextWidget().copy();
	}
}
