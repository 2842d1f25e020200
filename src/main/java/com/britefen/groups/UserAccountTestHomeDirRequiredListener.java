package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Reads the checkbox passed in at construction, not an owner field, and stores it as
 * homeDirRequired.
 */
class UserAccountTestHomeDirRequiredListener extends SelectionAdapter {

    private UserAccountTest owner;
    private final Button checkBox;

    UserAccountTestHomeDirRequiredListener(UserAccountTest owner, Button checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.homeDirRequired = checkBox.getSelection();
    }
}
