package com.bribetec.jdbcLdap.jndi;

import com.novell.ldap.LDAPConnection;

/**
 * Holds the browser's LDAP connection for the SQL statements, with the default search scope
 * ("subTreeScope", "oneLevelScope" or "objectScope") used when a statement names none.
 */
public class JndiLdapConnection {
    LDAPConnection con;
    String scope = "subTreeScope";

    public JndiLdapConnection(LDAPConnection con) {
        this.con = con;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * The default scope as an LDAPConnection scope constant.
     */
    public int getSearchScope() {
        String s = scope == null ? "" : scope.toLowerCase();
        if (s.startsWith("one")) return LDAPConnection.SCOPE_ONE;
        if (s.startsWith("sub")) return LDAPConnection.SCOPE_SUB;
        return LDAPConnection.SCOPE_BASE;
    }

    public LDAPConnection getConnection() {
        return con;
    }

    /**
     * Drops the wrapped connection. The connection itself belongs to its owner, who
     * disconnects it.
     */
    public void close() {
        con = null;
    }
}
