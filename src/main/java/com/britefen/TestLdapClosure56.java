/*
 * Mouse listener built with a TestLdap, overriding only the double-click callback of MouseAdapter.
 */
package com.britefen;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;

class TestLdapClosure56 extends MouseAdapter {
	TestLdapClosure56(TestLdap ldap) {
	}

	public void mouseDoubleClick(MouseEvent e) {
	}
}
