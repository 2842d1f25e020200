package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler that restores the startup default in the widgets, which is to show the new connection
 * wizard.
 */
class MainPreferencesStartupRestoreDefaultsListener extends SelectionAdapter {
    private final Button showNewConnectionWizardButton;
    private final Button showConnectionDialogButton;
    private final Button showWelcomeScreenButton;
    private final Button showNothingButton;


    MainPreferencesStartupRestoreDefaultsListener(MainPreferences preferences, Button showNewConnectionWizardButton,
                              Button showConnectionDialogButton, Button showWelcomeScreenButton,
                              Button showNothingButton) {
        this.showNewConnectionWizardButton = showNewConnectionWizardButton;
        this.showConnectionDialogButton = showConnectionDialogButton;
        this.showWelcomeScreenButton = showWelcomeScreenButton;
        this.showNothingButton = showNothingButton;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {

        // Setting a radio button does not clear the others, so each one is set explicitly. This
        // keeps exactly one of them selected.
        showNewConnectionWizardButton.setSelection(true);
        showConnectionDialogButton.setSelection(false);
        showWelcomeScreenButton.setSelection(false);
        showNothingButton.setSelection(false);
    }
}
