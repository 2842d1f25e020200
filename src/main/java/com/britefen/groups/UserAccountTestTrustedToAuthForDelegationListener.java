package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the trusted-to-auth-for-delegation checkbox state into the owner's flag on each selection
 * change.
 */
class UserAccountTestTrustedToAuthForDelegationListener extends SelectionAdapter {

    private UserAccountTest owner;

    UserAccountTestTrustedToAuthForDelegationListener(UserAccountTest owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.trustedToAuthForDelegation = owner.trustedToAuthForDelegationButton.getSelection();
    }
}
