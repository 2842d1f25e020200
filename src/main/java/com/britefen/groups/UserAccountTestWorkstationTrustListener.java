package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the workstation trust checkbox state into the owner's flag on every selection change.
 */
class UserAccountTestWorkstationTrustListener extends SelectionAdapter {

    private UserAccountTest owner;

    UserAccountTestWorkstationTrustListener(UserAccountTest owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.workstationTrustAccount = owner.workstationTrustButton.getSelection();
    }
}
