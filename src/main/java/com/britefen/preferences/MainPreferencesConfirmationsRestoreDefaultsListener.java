package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Handler that checks all four confirmation boxes again, as a restore defaults action.
 */
class MainPreferencesConfirmationsRestoreDefaultsListener extends SelectionAdapter {
    private final Button confirmCopyButton;
    private final Button confirmDeleteButton;
    private final Button confirmMoveButton;
    private final Button confirmDeleteAttributeButton;


    MainPreferencesConfirmationsRestoreDefaultsListener(MainPreferences preferences, Button confirmCopyButton,
                              Button confirmDeleteButton, Button confirmMoveButton,
                              Button confirmDeleteAttributeButton) {
        this.confirmCopyButton = confirmCopyButton;
        this.confirmDeleteButton = confirmDeleteButton;
        this.confirmMoveButton = confirmMoveButton;
        this.confirmDeleteAttributeButton = confirmDeleteAttributeButton;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // Only the widgets change here. The stored preferences are updated later by an apply or OK
        // handler.
        confirmCopyButton.setSelection(true);
        confirmDeleteButton.setSelection(true);
        confirmMoveButton.setSelection(true);
        confirmDeleteAttributeButton.setSelection(true);
    }
}
