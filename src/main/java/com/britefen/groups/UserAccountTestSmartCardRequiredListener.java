package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Reads the checkbox passed in at construction, not an owner field, and stores it as
 * smartCardRequired.
 */
class UserAccountTestSmartCardRequiredListener extends SelectionAdapter {

    private UserAccountTest owner;
    private final Button checkBox;

    UserAccountTestSmartCardRequiredListener(UserAccountTest owner, Button checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    public void widgetSelected(SelectionEvent event) {
        owner.smartCardRequired = checkBox.getSelection();
    }
}
