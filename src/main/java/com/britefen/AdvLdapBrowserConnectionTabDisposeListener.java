/*
 * Passes a disposed connection tab to AdvLdapMainApp's forward- and backward-list removal calls,
 * disposes it, then clears the shared currentHistory field.
 */
package com.britefen;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class AdvLdapBrowserConnectionTabDisposeListener implements DisposeListener {

    AdvLdapBrowserConnectionTabDisposeListener(AdvLdapBrowser browser) {
    }

    public void widgetDisposed(DisposeEvent e) {
        Object o = e.widget;
        // The cast throws ClassCastException if this listener is attached to any widget other than
        // a CTabItem.
        CTabItem currentwidget = (CTabItem) o;
        if (currentwidget != null) {
            AdvLdapMainApp.removeFromForwardList(currentwidget);
            if (currentwidget != null && !currentwidget.isDisposed()) {
                AdvLdapMainApp.removeFromBackwardList(currentwidget);
            }
            // Disposal comes after both removals because the backward removal runs only while the
            // tab is not yet disposed.
            currentwidget.dispose();
            AdvLdapMainApp.currentHistory = null;
        }
    }
}
