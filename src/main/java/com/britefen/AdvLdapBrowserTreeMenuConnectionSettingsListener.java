package com.britefen;

import com.britefen.preferences.ConnectionPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens connection preferences for the currently active browser's connection.
 */
class AdvLdapBrowserTreeMenuConnectionSettingsListener extends SelectionAdapter
{
    AdvLdapBrowserTreeMenuConnectionSettingsListener(final AdvLdapBrowser advLdapBrowser) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent selectionEvent) {
        // Uses the application's current browser rather than the one passed to the constructor.
        final ConnectionPreferences connectionPreferences = new ConnectionPreferences(Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser.connectionDO);
        connectionPreferences.open();
    }
}
