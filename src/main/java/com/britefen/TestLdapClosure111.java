/*
 * On double-click, opens the preferences dialog at its test-connection screen, centered on the
 * primary monitor, and selects the test-connection tree item if the dialog built one.
 */
package com.britefen;

import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Monitor;

class TestLdapClosure111 extends MouseAdapter {
    private TestLdap ldapForm;

    TestLdapClosure111(final TestLdap ldap) {
        ldapForm = ldap;
    }
    
    @Override
    public void mouseDoubleClick(final MouseEvent e) {
        final MainPreferences dlg = new MainPreferences(TestLdap.shell, null, MainPreferences.CREATE_TEST_CONNECTIONSCREEN);
        final Monitor primary = TestLdap.shell.getDisplay().getPrimaryMonitor();
        final Rectangle bounds = primary.getBounds();
        final Rectangle rect = dlg.childShell.getBounds();
        // Half the spare space on each axis: a 1080-high monitor at y=0 and a 400-high dialog give
        // y = 340, so the dialog sits mid-screen.
        final int x = bounds.x + (bounds.width - rect.width) / 2;
        final int y = bounds.y + (bounds.height - rect.height) / 2;
        dlg.childShell.setLocation(x, y);
        dlg.childShell.open();
        // The null check covers a dialog that created no test-connection item; otherwise that
        // item's tree selects it once the shell is open.
        if (dlg.testConnectionTreeItem != null) {
            dlg.testConnectionTreeItem.getParent().setSelection(dlg.testConnectionTreeItem);
        }
    }
}
