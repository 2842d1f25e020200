/*
 * Selection listener that keeps the TestLdap form it is given; its widgetSelected body is empty.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure109 extends SelectionAdapter {
	private TestLdap ldapForm;
	
    TestLdapClosure109(final TestLdap ldap) {
        ldapForm = ldap;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
    }
}
