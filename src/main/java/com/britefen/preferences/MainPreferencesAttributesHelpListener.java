package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler that opens the preferences help page.
 */
class MainPreferencesAttributesHelpListener extends SelectionAdapter {


    MainPreferencesAttributesHelpListener(MainPreferences preferences) {
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {

        // The page name is relative and is resolved by openHelpUrl.
        AdvLdapMainApp.openHelpUrl("preferences.html");
    }
}
