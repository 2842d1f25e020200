package com.britefen.groups.useraccounttab;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;

/**
 * Reloads the account attributes from the directory and refreshes the fields
 */
class UserAccountCompositeResetValuesAfterApplyRunnable implements Runnable {

    private UserAccountComposite owner;

    UserAccountCompositeResetValuesAfterApplyRunnable(UserAccountComposite parent) {
        this.owner = parent;
    }

    @Override
    public void run() {
        try {
            // The refreshed attributes replace the owner's array, so a later Apply compares the
            // edits against what the directory now holds.
            Object[] obj = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(this.owner.userDn);
            this.owner.attributes = (AdvLdapAttribute[]) obj;
            // SetValues must run before setFieldValues, because the fields are filled from the
            // strings it sets.
            this.owner.SetValues(this.owner.attributes);
            this.owner.setFieldValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
