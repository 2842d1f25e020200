/*
 * Selection listener accepting a TestLdap form; its widgetSelected override holds no statements.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure32 extends SelectionAdapter {
    TestLdapClosure32(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
    }
}
