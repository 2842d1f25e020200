package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Close action: closeAll runs before the shell closes, so it still finds the child widgets alive.
 */
class MainPreferencesGeneralCancelListener extends SelectionAdapter {

    MainPreferencesGeneralCancelListener(final MainPreferences preferences) {
        this.preferences = preferences;
    }

    public void widgetSelected(final SelectionEvent e) {
        preferences.closeAll();
        preferences.childShell.close();
    }

    private MainPreferences preferences;
}
