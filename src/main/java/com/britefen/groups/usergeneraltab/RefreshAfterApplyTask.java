/*
 * Runs on the UI thread after a successful apply. It fetches the entry's attributes again, stores
 * them on the owner, and shows them in its fields.
 */
package com.britefen.groups.usergeneraltab;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;

class RefreshAfterApplyTask implements Runnable {

    private UserGeneralComposite owner;

    RefreshAfterApplyTask(UserGeneralComposite parent) {
        this.owner = parent;
    }

    @Override
    public void run() {
        try {
            // If this call or the array cast throws, the error is only printed, and the owner
            // keeps its old attributes and field text.
            Object[] obj = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(this.owner.entryDn);
            this.owner.attributes = (AdvLdapAttribute[]) obj;
            // Strings are refreshed before widgets, since setFieldValues reads the strings.
            this.owner.SetValues(this.owner.attributes);
            this.owner.setFieldValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
