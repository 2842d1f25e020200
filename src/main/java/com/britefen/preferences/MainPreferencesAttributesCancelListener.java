package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler that closes the preferences dialog without saving anything.
 */
class MainPreferencesAttributesCancelListener extends SelectionAdapter {
    private MainPreferences preferences;

    MainPreferencesAttributesCancelListener(MainPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // closeAll runs first, then the dialog shell is closed.
        preferences.closeAll();
        preferences.childShell.close();
    }
}
