package com.bribetec.jdbcLdap.jndi;

import com.novell.ldap.LDAPException;

import java.sql.SQLException;

/**
 * An LDAP failure of a SQL statement, reported as an SQLException with the LDAP result code.
 */
public class SQLNamingException extends SQLException {
    public SQLNamingException(LDAPException e) {
        super(e.getLDAPErrorMessage() != null && e.getLDAPErrorMessage().length() > 0 ? e.getMessage() + ": " + e.getLDAPErrorMessage() : e.getMessage(), null, e.getResultCode(), e);
    }
}
