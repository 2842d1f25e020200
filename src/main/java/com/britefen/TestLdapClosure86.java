/*
 * Selection handler that cuts the source viewer's selected text to the clipboard, removing it from
 * the editor.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure86 extends SelectionAdapter {
	private TestLdap ldap;

	TestLdapClosure86(TestLdap ldap) {
		super();
		this.ldap = ldap;
	}

	public void widgetSelected(SelectionEvent event) {
		ldap.sourceViewer.getTextWidget().cut();
	}
}
