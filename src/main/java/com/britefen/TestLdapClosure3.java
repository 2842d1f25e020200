/*
 * Selection listener that overrides only widgetDefaultSelected, with an empty body, and takes a
 * TestLdap form.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure3 extends SelectionAdapter {
    TestLdapClosure3(final TestLdap ldap) {
    }
    
    @Override
    public void widgetDefaultSelected(final SelectionEvent e) {
    }
}
