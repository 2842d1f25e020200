package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler that closes the preferences dialog without saving anything.
 */
class MainPreferencesClosure11 extends SelectionAdapter {
    private MainPreferences preferences;

    MainPreferencesClosure11(MainPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {

        // closeAll runs before the shell is closed, while the dialog's state is still reachable.
        preferences.closeAll();
        preferences.childShell.close();
    }
}
