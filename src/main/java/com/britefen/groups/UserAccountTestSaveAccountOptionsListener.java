package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener that ignores its owner argument and does nothing when selected.
 */
class UserAccountTestSaveAccountOptionsListener extends SelectionAdapter {

    UserAccountTestSaveAccountOptionsListener(UserAccountTest userAccountTest) {
    }

    public void widgetSelected(SelectionEvent event) {
    }
}
