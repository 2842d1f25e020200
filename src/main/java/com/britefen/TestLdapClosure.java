/*
 * When the shell closes, disconnects the shared static TestLdap.conn and nulls it; a null
 * connection returns at once, and a disconnect that throws returns before the reset.
 */
package com.britefen;

import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;

class TestLdapClosure extends ShellAdapter {
	TestLdapClosure(TestLdap ldap) {
	}

	public void shellClosed(final ShellEvent sh) {
		try {
				if (TestLdap.conn == null)
					return;
				TestLdap.conn.disconnect();
				TestLdap.conn = null;
			}
			catch (final Exception e) {
				return;
			}
	}
}
