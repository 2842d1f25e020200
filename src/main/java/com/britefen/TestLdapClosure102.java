/*
 * Selection handler that hands a fixed web address to Program.launch, which opens it with the
 * desktop's default program.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

class TestLdapClosure102 extends SelectionAdapter {
    TestLdapClosure102(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        Program.launch("http://www.directorytools.example");
    }
}
