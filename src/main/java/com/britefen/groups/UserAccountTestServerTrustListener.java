package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the server trust checkbox state into the owner's flag on every selection change.
 */
class UserAccountTestServerTrustListener extends SelectionAdapter {

    private UserAccountTest owner;

    UserAccountTestServerTrustListener(UserAccountTest owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.serverTrustAccount = owner.serverTrustButton.getSelection();
    }
}
