package com.britefen;

import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;

/**
 * Disconnects one LDAP connection; closeConnection runs it on its own thread.
 */
class AdvLdapMainAppDisconnectRunnable implements Runnable {
	private final LDAPConnection conn;

	AdvLdapMainAppDisconnectRunnable(AdvLdapMainApp app0, LDAPConnection conn) {
		this.conn = conn;
	}

	public void run() {
		try {
			conn.disconnect();
		} catch (LDAPException e) {
			e.printStackTrace();
		}
	}
}
