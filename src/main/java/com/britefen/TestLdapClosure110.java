/*
 * Opens a CreateTestConnection dialog for the first test server, taking its host name and port
 * from the shared preferences and passing false as the final argument.
 */
package com.britefen;

import com.britefen.progressmonitor.CreateTestConnection;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure110 extends SelectionAdapter {
    TestLdapClosure110(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        final CreateTestConnection dlg = new CreateTestConnection(TestLdap.shell, ReadWriteFileSingleton.preferences.testServer1HostName, ReadWriteFileSingleton.preferences.testServer1Port, false);
        dlg.open();
    }
}
