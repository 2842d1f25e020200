package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler that stores the log to file checkbox state as soon as it is toggled.
 */
class MainPreferencesLoggingApplyListener extends SelectionAdapter {
    private final Button logToFileButton;


    MainPreferencesLoggingApplyListener(MainPreferences preferences, Button logToFileButton) {
        this.logToFileButton = logToFileButton;
    }


    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // The value is written straight into the shared preferences, without waiting for apply.
        ReadWriteFileSingleton.preferences.logToFile = logToFileButton.getSelection();
    }
}
