/*
 * Clears the welcome-screen flag in the shared preferences and, unless showNothing is set,
 * switches on one of the connection display flags.
 */
package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure107 extends SelectionAdapter {
    TestLdapClosure107(final TestLdap ldap) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        ReadWriteFileSingleton.preferences.showWelcomeScreen = false;
        // With neither showNothing nor the wizard flag set, the connection dialog flag goes on;
        // the else branch runs only when the wizard flag is already true; with showNothing set,
        // only the welcome flag changes.
        if (!ReadWriteFileSingleton.preferences.showNothing && !ReadWriteFileSingleton.preferences.showNewConnectionWizard) {
            ReadWriteFileSingleton.preferences.showConnectionDialog = true;
        }
        else if (!ReadWriteFileSingleton.preferences.showNothing) {
            ReadWriteFileSingleton.preferences.showNewConnectionWizard = true;
        }
    }
}
