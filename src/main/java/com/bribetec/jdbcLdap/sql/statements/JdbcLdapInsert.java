package com.bribetec.jdbcLdap.sql.statements;

import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;

import java.sql.SQLException;

/**
 * INSERT INTO dn (attr, attr2, ...) VALUES ('value', 5, Base64Encoded('...'), ...)
 */
public class JdbcLdapInsert extends JdbcLdapSql {

    public void init(JndiLdapConnection con, String sql) throws SQLException {
        setUp(con, sql, currentConnectionName());
        String s = afterKeywords(prepare(sql), "insert", "into");
        int values = indexOfKeyword(s, "values", 0);
        if (values < 0)
            throw new SQLException("Syntax Error: VALUES is missing \n Syntax Example: INSERT into cn=a,o=b (objectClass,cn) VALUES ('person','a')");
        String head = s.substring(0, values).trim();
        String tail = s.substring(values + 6).trim();
        int open = head.lastIndexOf('(');
        if (open < 0 || !head.endsWith(")") || !tail.startsWith("(") || !tail.endsWith(")"))
            throw new SQLException("Syntax Error: attributes and values must be given in brackets \n Syntax Example: INSERT into cn=a,o=b (objectClass,cn) VALUES ('person','a')");
        store.setDistinguishedName(unquote(head.substring(0, open).trim()));
        String[] fields = splitList(head.substring(open + 1, head.length() - 1), ',');
        String[] vals = splitList(tail.substring(1, tail.length() - 1), ',');
        if (fields.length != vals.length)
            throw new SQLException("Syntax Error: " + fields.length + " attribute(s) but " + vals.length + " value(s)");
        for (int i = 0; i < vals.length; i++)
            vals[i] = unquote(vals[i]);
        store.setFields(fields);
        store.setValues(vals);
    }
}
