package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler that cancels the dialog and puts back the editor maps held in the preferences object.
 */
class MainPreferencesValueEditorsCancelListener extends SelectionAdapter {
    private MainPreferences preferences;

    MainPreferencesValueEditorsCancelListener(MainPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // Once changes have been applied, the maps are kept; otherwise the stored maps replace any
        // edits.
        if (!preferences.applied) {
            // close and cancel
            ReadWriteFileSingleton.preferences.attributeEditors = preferences.attributeEditorMap;
            ReadWriteFileSingleton.preferences.syntaxEditors = preferences.syntaxEditorMap;

        }
        // Closes the dialog on both paths.
        preferences.closeAll();
        preferences.childShell.close();
    }
}
