/*
 * Bundles an AttributeDO, an error flag, an LDAPException and a skip-all flag into one public,
 * mutable holder.
 */
package com.britefen.util;

import com.britefen.sql.table.AttributeDO;
import com.novell.ldap.LDAPException;

public class LdifHelper {
	public AttributeDO attributeDO;
	public boolean errorOccured;
	public LDAPException le;
	public boolean skipAll;

	/**
	 * Copies each argument as given into its same-named field, with no checks.
	 */
	public LdifHelper(AttributeDO attributeDO, boolean errorOccured, LDAPException le, boolean skipAll) {
		this.attributeDO = attributeDO;
		this.errorOccured = errorOccured;
		this.le = le;
		this.skipAll = skipAll;
	}

}
