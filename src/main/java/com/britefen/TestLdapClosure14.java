/*
 * Selection listener that forwards each selection to the static
 * AdvLdapMainApp.showHideConsoleWindow and keeps no state of its own.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure14 extends SelectionAdapter {
    TestLdapClosure14(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        AdvLdapMainApp.showHideConsoleWindow();
    }
}
