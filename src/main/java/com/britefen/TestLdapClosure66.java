/*
 * Tab folder listener built with a TestLdap; overrides only the minimize callback, other events
 * keep adapter defaults.
 */
package com.britefen;

import org.eclipse.swt.custom.CTabFolder2Adapter;
import org.eclipse.swt.custom.CTabFolderEvent;

class TestLdapClosure66 extends CTabFolder2Adapter {
	TestLdapClosure66(TestLdap ldap) {
	}

	public void minimize(CTabFolderEvent event) {
	}
}
