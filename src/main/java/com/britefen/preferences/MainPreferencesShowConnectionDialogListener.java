package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler whose selection does nothing; the preferences argument is ignored.
 */
class MainPreferencesShowConnectionDialogListener extends SelectionAdapter {


    MainPreferencesShowConnectionDialogListener(MainPreferences preferences) {
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
    }
}
