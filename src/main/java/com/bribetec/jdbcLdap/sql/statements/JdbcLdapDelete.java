package com.bribetec.jdbcLdap.sql.statements;

import com.bribetec.jdbcLdap.jndi.Delete;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;

import java.sql.SQLException;

/**
 * DELETE FROM dn [WHERE conditions] [scope]
 */
public class JdbcLdapDelete extends JdbcLdapSql {

    public void init(JndiLdapConnection con, String sql) throws SQLException {
        setUp(con, sql, currentConnectionName());
        String s = afterKeywords(prepare(sql), "delete", "from");
        int where = indexOfKeyword(s, "where", 0);
        store.setDistinguishedName(unquote(s.substring(0, where >= 0 ? where : s.length()).trim()));
        if (where >= 0)
            store.setWhere(toFilter(s.substring(where + 5)));
    }

    /**
     * Finds the entries and deletes them (after confirmation unless fileOperation). Gives back 1
     * when entries matched and -1 when none did.
     */
    public Object executeUpdate(int searchScope, String sql, int maxResults, boolean fileOperation) throws SQLException {
        return new Delete().doDeleteJldap(this, searchScope, sql, maxResults, fileOperation);
    }
}
