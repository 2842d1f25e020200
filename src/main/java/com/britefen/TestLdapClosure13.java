/*
 * Selection listener that forwards each selection to the static
 * AdvLdapMainApp.showHideConnectionsWindow and holds no state of its own.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure13 extends SelectionAdapter {
    TestLdapClosure13(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        AdvLdapMainApp.showHideConnectionsWindow();
    }
}
