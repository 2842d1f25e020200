/*
 * Selection listener constructed with a TestLdap form; its widgetSelected override is an empty
 * method.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure19 extends SelectionAdapter {
    TestLdapClosure19(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
    }
}
