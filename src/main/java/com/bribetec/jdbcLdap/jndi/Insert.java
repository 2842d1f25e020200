package com.bribetec.jdbcLdap.jndi;

import com.britefen.util.CommonUtil;
import com.bribetec.jdbcLdap.sql.SqlStore;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapInsert;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;

import java.sql.SQLException;

/**
 * Adds the entry an INSERT statement describes; an attribute named more than once gets each
 * value.
 */
public class Insert {

    public void doInsertJldap(JdbcLdapInsert insert) throws LDAPException, SQLException {
        SqlStore store = insert.getSqlStore();
        String[] fields = store.getFields();
        String[] vals = store.getValues();
        LDAPAttributeSet attributes = new LDAPAttributeSet();
        for (int i = 0; i < fields.length; i++) {
            byte[] bytes = CommonUtil.ifContainsBase64Value(fields[i], vals[i]);
            LDAPAttribute attribute = attributes.getAttribute(fields[i]);
            if (attribute == null) {
                attributes.add(bytes == null ? new LDAPAttribute(fields[i], vals[i]) : new LDAPAttribute(fields[i], bytes));
            } else if (bytes == null) {
                attribute.addValue(vals[i]);
            } else {
                attribute.addValue(bytes);
            }
        }
        insert.getConnection().add(new LDAPEntry(store.getDistinguishedName(), attributes));
    }
}
