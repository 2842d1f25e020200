package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Apply handler for the startup page. It stores which of the four startup choices is selected,
 * without closing the dialog.
 */
class MainPreferencesStartupApplyListener extends SelectionAdapter {

    private final Button showNewConnectionWizardButton;
    private final Button showConnectionDialogButton;
    private final Button showWelcomeScreenButton;
    private final Button showNothingButton;


    MainPreferencesStartupApplyListener(MainPreferences preferences, Button showNewConnectionWizardButton,
                              Button showConnectionDialogButton, Button showWelcomeScreenButton,
                              Button showNothingButton) {
        this.showNewConnectionWizardButton = showNewConnectionWizardButton;
        this.showConnectionDialogButton = showConnectionDialogButton;
        this.showWelcomeScreenButton = showWelcomeScreenButton;
        this.showNothingButton = showNothingButton;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // All four flags are written, so the stored values always reflect every button. When the
        // buttons act as a radio group, exactly one of them is true.
        ReadWriteFileSingleton.preferences.showNewConnectionWizard = showNewConnectionWizardButton.getSelection();
        ReadWriteFileSingleton.preferences.showConnectionDialog = showConnectionDialogButton.getSelection();
        ReadWriteFileSingleton.preferences.showWelcomeScreen = showWelcomeScreenButton.getSelection();
        ReadWriteFileSingleton.preferences.showNothing = showNothingButton.getSelection();
    }
}
