package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

/**
 * Menu action that opens the purchase page in the system's default browser.
 */
class TestLdapClosure106 extends SelectionAdapter {
    TestLdapClosure106(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        Program.launch("http://www.directorytools.example/purchase.html");
    }
}
