package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the MNS logon checkbox state into the owner's flag on every selection change.
 */
class UserAccountTestMnsLogonListener extends SelectionAdapter {

    private UserAccountTest owner;

    UserAccountTestMnsLogonListener(UserAccountTest owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.mnsLogonAccount = owner.mnsLogonButton.getSelection();
    }
}
