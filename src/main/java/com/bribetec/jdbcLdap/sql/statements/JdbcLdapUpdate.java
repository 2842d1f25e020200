package com.bribetec.jdbcLdap.sql.statements;

import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.Update;

import java.sql.SQLException;

/**
 * UPDATE dn SET attr='value', attr2=5 [WHERE conditions] [scope]. UPDATEADD and UPDATEREPLACE
 * come here rewritten as UPDATE; the operation type tells them apart.
 */
public class JdbcLdapUpdate extends JdbcLdapSql {

    public void init(JndiLdapConnection con, String sql) throws SQLException {
        setUp(con, sql, currentConnectionName());
        String s = prepare(sql);
        String lower = s.toLowerCase();
        String keyword = lower.startsWith("updatereplace") ? "updatereplace" : lower.startsWith("updateadd") ? "updateadd" : "update";
        s = afterKeywords(s, keyword, null);
        int set = indexOfKeyword(s, "set", 0);
        if (set < 0)
            throw new SQLException("Syntax Error: SET is missing \n Syntax Example: Update ou=test SET description='new value'");
        int where = indexOfKeyword(s, "where", set);
        store.setDistinguishedName(unquote(s.substring(0, set).trim()));
        String[] pairs = splitList(s.substring(set + 3, where >= 0 ? where : s.length()), ',');
        String[] fields = new String[pairs.length];
        String[] values = new String[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq <= 0)
                throw new SQLException("Syntax Error: attribute=value expected: " + pairs[i]);
            fields[i] = pairs[i].substring(0, eq).trim();
            values[i] = unquote(pairs[i].substring(eq + 1));
        }
        store.setFields(fields);
        store.setValues(values);
        if (where >= 0)
            store.setWhere(toFilter(s.substring(where + 5)));
    }

    /** the SET values, in the order of getSqlStore().getFields() */
    public String[] getVals() {
        return store.getValues();
    }

    /**
     * Runs the update: operationType is the LDAPModification operation (0 add, 2 replace) or 5
     * for UPDATEREPLACE. Gives back 1 when entries matched and -1 when none did.
     */
    public Object executeUpdate(int searchScope, String sql, int maxResults, int operationType, boolean fileOperation, String connectionName) throws SQLException {
        return new Update().doUpdateJldap(this, searchScope, sql, maxResults, operationType, fileOperation, connectionName);
    }
}
