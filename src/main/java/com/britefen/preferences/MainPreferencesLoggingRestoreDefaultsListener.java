package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler that sets the given checkbox to checked, as a restore defaults action.
 */
class MainPreferencesLoggingRestoreDefaultsListener extends SelectionAdapter {
    private final Button logToFileButton;


    MainPreferencesLoggingRestoreDefaultsListener(MainPreferences preferences, Button logToFileButton) {
        this.logToFileButton = logToFileButton;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // Only the widget changes here. The stored preference is updated later by an apply or OK
        // handler.
        logToFileButton.setSelection(true);
    }
}
