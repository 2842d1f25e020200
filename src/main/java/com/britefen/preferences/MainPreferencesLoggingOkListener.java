package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * OK handler for the logging page. It saves the log to file flag and then closes the dialog.
 */
class MainPreferencesLoggingOkListener extends SelectionAdapter {
    private MainPreferences preferences;

    private final Button logToFileButton;


    MainPreferencesLoggingOkListener(MainPreferences preferences, Button logToFileButton) {
        this.preferences = preferences;
        this.logToFileButton = logToFileButton;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // The flag is read before closing, while the button still exists.
        ReadWriteFileSingleton.preferences.logToFile = logToFileButton.getSelection();
        preferences.closeAll();
        preferences.childShell.close();
    }
}
