package com.britefen.groups.useraccounttab;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;

/**
 * Reloads the account attributes from the directory and refreshes the fields after a failed modification
 */
class UserAccountCompositeResetValuesAfterExceptionRunnable implements Runnable {

    private UserAccountComposite owner;

    UserAccountCompositeResetValuesAfterExceptionRunnable(UserAccountComposite parent) {
        this.owner = parent;
    }

    @Override
    public void run() {
        try {
            // This runs after a failed modification, so the fields go back to the directory's
            // values and drop the user's rejected edits.
            Object[] obj = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(this.owner.userDn);
            this.owner.attributes = (AdvLdapAttribute[]) obj;
            this.owner.SetValues(this.owner.attributes);
            System.out.println("Ressetting Values after Exception");
            // Any exception here is only printed, so the fields can keep the rejected edits on
            // screen.
            this.owner.setFieldValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
