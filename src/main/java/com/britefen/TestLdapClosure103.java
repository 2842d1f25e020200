/*
 * Selection handler that passes a fixed support-page address to Program.launch, opening it in the
 * desktop's default program.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

class TestLdapClosure103 extends SelectionAdapter {
    TestLdapClosure103(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        Program.launch("http://www.directorytools.example/support.html");
    }
}
