package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the not-delegated checkbox state into the owner's flag on every selection change.
 */
class UserAccountTestNotDelegatedListener extends SelectionAdapter {

    private UserAccountTest owner;

    UserAccountTestNotDelegatedListener(UserAccountTest owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.notDelegated = owner.notDelegatedButton.getSelection();
    }
}
