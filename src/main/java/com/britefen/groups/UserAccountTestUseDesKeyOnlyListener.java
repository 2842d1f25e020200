package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the DES-key-only checkbox state into the owner's flag on every selection change.
 */
class UserAccountTestUseDesKeyOnlyListener extends SelectionAdapter {

    private UserAccountTest owner;

    UserAccountTestUseDesKeyOnlyListener(UserAccountTest owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.useDesKeyOnly = owner.useDesKeyOnlyButton.getSelection();
    }
}
