package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler that opens the preferences help page.
 */
class MainPreferencesTestConnectionHelpListener extends SelectionAdapter {


    MainPreferencesTestConnectionHelpListener(MainPreferences preferences) {
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // Uses the same help page as the other help buttons.
        AdvLdapMainApp.openHelpUrl("preferences.html");
    }
}
