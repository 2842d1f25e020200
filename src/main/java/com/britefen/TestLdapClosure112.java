/*
 * Opens a CreateTestConnection dialog for the second test server with its preference host name and
 * port, passing true as the final argument.
 */
package com.britefen;

import com.britefen.progressmonitor.CreateTestConnection;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure112 extends SelectionAdapter {
    TestLdapClosure112(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        final CreateTestConnection dlg = new CreateTestConnection(TestLdap.shell, ReadWriteFileSingleton.preferences.testServer2HostName, ReadWriteFileSingleton.preferences.testServer2Port, true);
        dlg.open();
    }
}
