/*
 * Opens the preferences dialog at the screen last recorded in the shared preferences, centered on
 * the primary monitor of the main shell's display.
 */
package com.britefen;

import com.britefen.preferences.MainPreferences;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Monitor;

class TestLdapClosure105 extends SelectionAdapter {
    private TestLdap ldapForm;
    TestLdapClosure105(final TestLdap ldap) {
        ldapForm = ldap;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        final MainPreferences dlg = new MainPreferences(TestLdap.shell, null, ReadWriteFileSingleton.preferences.lastPreferenceScreen);
        final Monitor primary = TestLdap.shell.getDisplay().getPrimaryMonitor();
        final Rectangle bounds = primary.getBounds();
        final Rectangle rect = dlg.childShell.getBounds();
        // Half the spare space on each axis: a monitor at x=0 and 1920 wide with a 600-wide dialog
        // gives x = 660; a dialog larger than the monitor gets a negative offset.
        final int x = bounds.x + (bounds.width - rect.width) / 2;
        final int y = bounds.y + (bounds.height - rect.height) / 2;
        dlg.childShell.setLocation(x, y);
        dlg.childShell.open();
    }
}
