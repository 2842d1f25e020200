/*
 * Modify listener built with a TestLdap; SWT calls modifyText after the registered widget's text
 * changes.
 */
package com.britefen;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TestLdapClosure49 implements ModifyListener {
	TestLdapClosure49(TestLdap ldap) {
	}

	public void modifyText(ModifyEvent event) {
	}
}
