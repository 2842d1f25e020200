package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the trusted-for-delegation checkbox state into the owner's flag on every selection
 * change.
 */
class UserAccountTestTrustedForDelegationListener extends SelectionAdapter {

    private UserAccountTest owner;

    UserAccountTestTrustedForDelegationListener(UserAccountTest owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.trustedForDelegation = owner.trustedForDelegationButton.getSelection();
    }
}
