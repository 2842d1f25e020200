package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * OK handler for the startup page. It stores the four startup choices and then closes the dialog.
 */
class MainPreferencesStartupOkListener extends SelectionAdapter {
    private MainPreferences preferences;

    private final Button showNewConnectionWizardButton;
    private final Button showConnectionDialogButton;
    private final Button showWelcomeScreenButton;
    private final Button showNothingButton;


    MainPreferencesStartupOkListener(MainPreferences preferences, Button showNewConnectionWizardButton,
                              Button showConnectionDialogButton, Button showWelcomeScreenButton, Button showNothingButton) {
        this.preferences = preferences;
        this.showNewConnectionWizardButton = showNewConnectionWizardButton;
        this.showConnectionDialogButton = showConnectionDialogButton;
        this.showWelcomeScreenButton = showWelcomeScreenButton;
        this.showNothingButton = showNothingButton;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {

        // The selections are read before closeAll and close, while the buttons still exist.
        ReadWriteFileSingleton.preferences.showNewConnectionWizard = showNewConnectionWizardButton.getSelection();
        ReadWriteFileSingleton.preferences.showConnectionDialog = showConnectionDialogButton.getSelection();
        ReadWriteFileSingleton.preferences.showWelcomeScreen = showWelcomeScreenButton.getSelection();
        ReadWriteFileSingleton.preferences.showNothing = showNothingButton.getSelection();
        // The dialog closes only after all four flags have been stored.
        preferences.closeAll();
        preferences.childShell.close();
    }

}
