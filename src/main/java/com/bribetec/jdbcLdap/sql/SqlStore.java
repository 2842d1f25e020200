package com.bribetec.jdbcLdap.sql;

/**
 * The parts of one parsed SQL statement: the entry or search base it names, the attribute
 * names with their values (SET and INSERT lists, or the SELECT list), the WHERE clause as an
 * LDAP filter, the scope keyword and the LDAP controls it adds.
 */
public class SqlStore {
    String sql;
    String distinguishedName;
    String[] fields = new String[0];
    String[] values = new String[0];
    String where;
    int scope = -1;
    String[] controls;

    public SqlStore(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    /** the WHERE clause as an LDAP filter, null when the statement has none */
    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    /** 0 base, 1 one level, 2 subtree, -1 when the statement names no scope */
    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public String[] getControls() {
        return controls;
    }

    public void setControls(String[] controls) {
        this.controls = controls;
    }
}
