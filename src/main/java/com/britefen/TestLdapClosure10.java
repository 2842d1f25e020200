/*
 * Menu listener that, each time the menu is shown, copies the event's widget into a local and does
 * nothing more.
 */
package com.britefen;

import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Widget;

class TestLdapClosure10 extends MenuAdapter {
    TestLdapClosure10(final TestLdap ldap) {}
    
    @Override
    public void menuShown(final MenuEvent menu) {
        final Widget widget = menu.widget;
    }
}
