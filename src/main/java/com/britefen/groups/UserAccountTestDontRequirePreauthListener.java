package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the no-preauth checkbox state into the owner's flag on every selection change.
 */
class UserAccountTestDontRequirePreauthListener extends SelectionAdapter {

    private UserAccountTest owner;

    UserAccountTestDontRequirePreauthListener(UserAccountTest owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.dontRequirePreauth = owner.dontRequirePreauthButton.getSelection();
    }
}
