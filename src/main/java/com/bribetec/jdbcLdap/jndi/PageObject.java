package com.bribetec.jdbcLdap.jndi;

import com.novell.ldap.LDAPSearchConstraints;

/**
 * A prepared search (base, scope, filter, attributes and constraints) that the caller runs
 * page by page.
 */
public class PageObject implements Cloneable {
    String searchBase;
    int searchScope;
    String filter;
    String[] searchAttribs;
    LDAPSearchConstraints constraints;

    public PageObject(String searchBase, int searchScope, String filter, String[] searchAttribs, LDAPSearchConstraints constraints) {
        this.searchBase = searchBase;
        this.searchScope = searchScope;
        this.filter = filter;
        this.searchAttribs = searchAttribs;
        this.constraints = constraints;
    }

    public String getSearchBase() {
        return searchBase;
    }

    public void setSearchBase(String searchBase) {
        this.searchBase = searchBase;
    }

    public int getSearchScope() {
        return searchScope;
    }

    public String getFilter() {
        return filter;
    }

    public String[] getSearchAttribs() {
        return searchAttribs;
    }

    public LDAPSearchConstraints getConstraints() {
        return constraints;
    }

    public Object clone() {
        try {
            PageObject copy = (PageObject) super.clone();
            if (searchAttribs != null) copy.searchAttribs = searchAttribs.clone();
            if (constraints != null) copy.constraints = (LDAPSearchConstraints) constraints.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
