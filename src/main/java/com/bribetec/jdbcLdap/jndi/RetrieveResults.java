package com.bribetec.jdbcLdap.jndi;

import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSql;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;

/**
 * Finds the entries an UPDATE or DELETE applies to: its DN searched with its WHERE filter.
 */
public class RetrieveResults {

    public LDAPSearchResults searchUpInsJldap(JdbcLdapSql statement, int searchScope, int maxResults) throws LDAPException {
        return statement.getConnection().search(statement.getSqlStore().getDistinguishedName(), statement.getSearchScope(searchScope),
                statement.getFilter(), new String[] {LDAPConnection.NO_ATTRS}, false, statement.getConstraints(maxResults));
    }

    /** with the statement's own scope and no result limit */
    public LDAPSearchResults searchUpInsJldap(JdbcLdapSql statement) throws LDAPException {
        return searchUpInsJldap(statement, -1, 0);
    }
}
