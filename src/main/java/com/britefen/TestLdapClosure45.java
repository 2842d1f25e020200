/*
 * Dispose listener built with a TestLdap; SWT calls widgetDisposed when its widget is disposed.
 */
package com.britefen;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class TestLdapClosure45 implements DisposeListener {
	TestLdapClosure45(TestLdap ldap) {
	}

	public void widgetDisposed(DisposeEvent e) {
	}
}
