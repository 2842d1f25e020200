package com.bribetec.jdbcLdap.sql.statements;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.bribetec.jdbcLdap.jndi.SQLNamingException;
import com.novell.ldap.LDAPException;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * SELECT attrs|*|count(*) FROM base|RootDSE [WHERE conditions] [ADD LDAPCONTROLS(...)]
 * [subtreescope|onelevelscope|basescope]
 */
public class JdbcLdapSelect extends JdbcLdapSql {
    String[] searchAttributes;

    public void init(JndiLdapConnection con, String sql) throws SQLException {
        initForExport(con, sql, false, currentConnectionName());
    }

    /**
     * With operationalAttributes set, a statement asking for all attributes (*) also asks for the
     * connection's operational attributes.
     */
    public void initForExport(JndiLdapConnection con, String sql, boolean operationalAttributes, String connectionName) throws SQLException {
        setUp(con, sql, connectionName);
        String s = afterKeywords(prepare(sql), "select", null);
        int from = indexOfKeyword(s, "from", 0);
        int where = indexOfKeyword(s, "where", from < 0 ? 0 : from);
        String attrs = s.substring(0, from >= 0 ? from : (where >= 0 ? where : s.length()));
        String base = "";
        if (from >= 0)
            base = s.substring(from + 4, where >= 0 ? where : s.length());
        store.setDistinguishedName(unquote(base.trim()));
        if (where >= 0)
            store.setWhere(toFilter(s.substring(where + 5)));

        ArrayList list = new ArrayList();
        String[] names = attrs.trim().length() == 0 ? new String[0] : splitList(attrs, ',');
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // count(*) asks for the entries, not for an attribute
            if (name.toLowerCase().startsWith("count") && name.endsWith(")"))
                name = "*";
            if (name.length() > 0 && !list.contains(name))
                list.add(name);
        }
        if (list.isEmpty())
            list.add("*");
        if (operationalAttributes && list.contains("*")) {
            String[] operational = ReadWriteFileSingleton.getAllOperationalAttr(connectionName);
            for (int i = 0; operational != null && i < operational.length; i++)
                if (!list.contains(operational[i])) list.add(operational[i]);
        }
        searchAttributes = (String[]) list.toArray(new String[list.size()]);
        store.setFields(searchAttributes);
    }

    public String[] getSearchAttributes() {
        return searchAttributes;
    }

    /** the search base; RootDSE stands for the empty DN */
    String getBase() {
        String base = store.getDistinguishedName();
        return base == null || base.equalsIgnoreCase("RootDSE") ? "" : base;
    }

    /**
     * Runs the search and gives back its LDAPSearchResults.
     */
    public Object executeQuery(int scope, int maxResults) throws SQLException {
        try {
            return getConnection().search(getBase(), getSearchScope(scope), getFilter(), searchAttributes, false, getConstraints(maxResults));
        } catch (LDAPException e) {
            throw new SQLNamingException(e);
        }
    }

    /**
     * Gives back the search as a PageObject, for the caller to run page by page.
     */
    public Object executeQueryExport(int scope, int maxResults) throws SQLException {
        return new PageObject(getBase(), getSearchScope(scope), getFilter(), searchAttributes, getConstraints(maxResults));
    }
}
