package com.bribetec.jdbcLdap.jndi;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.britefen.sql.table.AttributeDO;
import com.britefen.sql.ui.SqlDeleteReturnDialog2;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapDelete;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPDN;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.eclipse.swt.widgets.Display;

/**
 * Deletes the entries a DELETE statement finds, children before their parents.
 */
public class Delete {
    RetrieveResults res = new RetrieveResults();

    /** entries deleted */
    public int count = 0;

    /** entries that could not be deleted */
    public int errorsCount = 0;

    /**
     * Searches the entries and records the statement in the history. The entries are listed in
     * the confirmation dialog, or deleted at once for a file operation. Gives back 1 when entries
     * matched and -1 when none did.
     */
    public int doDeleteJldap(JdbcLdapDelete delete, int searchScope, String sql, int maxResults, boolean fileOperation) throws SQLException {
        LDAPConnection con = delete.getConnection();
        ArrayList itemsList = new ArrayList();
        try {
            LDAPSearchResults searchResults = res.searchUpInsJldap(delete, searchScope, maxResults);
            while (searchResults.hasMore()) {
                itemsList.add(new AttributeDO(searchResults.next().getDN()));
            }
            // the deepest entries first, so a subtree is deleted from its leaves up
            Collections.sort(itemsList, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return LDAPDN.explodeDN(((AttributeDO) o2).attributeName, false).length - LDAPDN.explodeDN(((AttributeDO) o1).attributeName, false).length;
                }
            });
            ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())), AdvLdapMainApp.currentAdvLdapBrowser.connectionName, sql.trim(), itemsList.size() + " item(s) displayed", AdvLdapMainApp.STATUS_WORKING));
            if (itemsList.size() == 0)
                return -1;
            AttributeDO[] attributeDOArray = new AttributeDO[itemsList.size()];
            itemsList.toArray(attributeDOArray);
            if (!fileOperation) {
                new SqlDeleteReturnDialog2(Display.getCurrent().getActiveShell(), attributeDOArray, con, this).open();
            } else {
                for (int i = 0; i < attributeDOArray.length; i++) {
                    con.delete(attributeDOArray[i].attributeName);
                    count++;
                }
            }
            return 1;
        } catch (LDAPException ne) {
            throw new SQLNamingException(ne);
        }
    }
}
