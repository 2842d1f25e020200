package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler that closes the preferences dialog without saving anything.
 */
class MainPreferencesValueEditorsOkListener extends SelectionAdapter {
    private MainPreferences preferences;

    MainPreferencesValueEditorsOkListener(MainPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {

        // closeAll runs before the shell is closed, while the dialog's state is still reachable.
        preferences.closeAll();
        preferences.childShell.close();
    }
}
