/*
 * JFace text listener built with a TestLdap; textChanged runs when the viewer text changes.
 */
package com.britefen;

import org.eclipse.jface.text.ITextListener;
import org.eclipse.jface.text.TextEvent;

class TestLdapClosure46 implements ITextListener {
	TestLdapClosure46(TestLdap ldap) {
	}

	public void textChanged(TextEvent event) {
	}
}
