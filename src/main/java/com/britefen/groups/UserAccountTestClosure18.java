package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the trusted-for-delegation checkbox state into the owner's flag on every selection
 * change.
 */
class UserAccountTestClosure18 extends SelectionAdapter {

    private UserAccountTest owner;

    UserAccountTestClosure18(UserAccountTest owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.trustedForDelegation = owner.trustedForDelegationButton.getSelection();
    }
}
