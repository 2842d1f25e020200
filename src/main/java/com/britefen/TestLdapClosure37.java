/*
 * Selection listener accepting a TestLdap form at construction; widgetSelected is overridden with
 * no code.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure37 extends SelectionAdapter {
    TestLdapClosure37(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
    }
}
