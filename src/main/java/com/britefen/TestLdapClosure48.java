/*
 * StyledText extended-modify listener built with a TestLdap; modifyText receives the replaced
 * range after each edit.
 */
package com.britefen;

import org.eclipse.swt.custom.ExtendedModifyEvent;
import org.eclipse.swt.custom.ExtendedModifyListener;

class TestLdapClosure48 implements ExtendedModifyListener {
	TestLdapClosure48(TestLdap ldap) {
	}

	public void modifyText(ExtendedModifyEvent event) {
	}
}
