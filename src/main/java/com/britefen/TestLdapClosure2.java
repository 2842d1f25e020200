/*
 * Runnable that loads the directory schema over TestLdap.conn into a new SchemaSingleton on the
 * form, then builds the form's object class list.
 */
package com.britefen;

import com.britefen.singletons.SchemaSingleton;
import com.novell.ldap.LDAPException;

class TestLdapClosure2 implements Runnable {
    private TestLdap ldapForm;

    TestLdapClosure2(final TestLdap ldap) {
        ldapForm = ldap;
    }
    
    @Override
    public void run() {
        try {
            ldapForm.schemaSingleton = new SchemaSingleton();
            ldapForm.schemaSingleton.getSchema(TestLdap.conn);
            ldapForm.createObjectClassList();
        }
        catch (LDAPException ex) {
            ex.printStackTrace();
        }
    }
}
