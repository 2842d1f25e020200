/*
 * On selection, calls setUserFields on the matching field holder, but only when the browser's
 * activeDirectoryFlag or adamDirectoryFlag is set. It then goes on through newUserPageOrSecondPage
 * and lays out the parent again. For a new entry, the holder is chosen by the option flag. For an
 * existing entry, the type string from CreateAttributeList.getEntryTypeFromAttributeArray on
 * latestAttributeArray chooses the holder. When neither directory flag is set, no holder is
 * touched and only the navigation runs.
 */
package com.britefen.editors.entry;

import com.britefen.editors.add.util.CreateAttributeList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure33 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure33(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {


        // Every test below is an independent if, so one selection can call setUserFields on
        // several holders, or on the same holder more than once.
        if (owner.currentAdvLdapBrowser.activeDirectoryFlag ||
                owner.currentAdvLdapBrowser.adamDirectoryFlag) {
            if (owner.userOption) {
                owner.userFields.setUserFields();
            }
            if (owner.groupOption) {
                owner.groupFields.setUserFields();
            }
            if (owner.computerOption) {
                owner.computerFields.setUserFields();
            }
            if (owner.containerOption) {
                owner.containerFields.setUserFields();
            }
            if (owner.contactOption) {
                owner.contactFields.setUserFields();
            }
            if (owner.sharedFolderOption) {
                owner.sharedFolderFields.setUserFields();
            }
            // The inetOrgPerson option reuses userFields rather than having a holder of its own.
            if (owner.inetOrgPersonOption) {
                owner.userFields.setUserFields();
            }
            // getEntryTypeFromAttributeArray is called afresh for each comparison, up to eleven
            // times in one selection. A null result would throw NullPointerException at equals.
            // The "user", "userDisabled" and "userLockedOut" types all map to userFields.
            if (owner.existingEntryOption &&
                    (CreateAttributeList.
                            getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                            equals("user") ||
                            CreateAttributeList.
                                    getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                                    equals("userDisabled") ||
                            CreateAttributeList.
                                    getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                                    equals("userLockedOut"))) {
                owner.userFields.setUserFields();
            }

            // Both "group" and "groupDisabled" map to groupFields.
            if (owner.existingEntryOption &&
                    (CreateAttributeList.
                            getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                            equals("group") ||
                            CreateAttributeList.
                                    getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                                    equals("groupDisabled"))) {
                owner.groupFields.setUserFields();
            }

            // Both "computer" and "computerDisabled" map to computerFields.
            if (owner.existingEntryOption &&
                    (CreateAttributeList.
                            getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                            equals("computer") ||
                            CreateAttributeList.
                                    getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                                    equals("computerDisabled"))) {
                owner.computerFields.setUserFields();
            }


            // Only the single string "container" maps to containerFields.
            if (owner.existingEntryOption &&
                    (CreateAttributeList.
                            getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                            equals("container"))) {
                owner.containerFields.setUserFields();
            }

            // Both "contact" and "contactDisabled" map to contactFields.
            if (owner.existingEntryOption &&
                    (CreateAttributeList.
                            getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                            equals("contact") ||
                            CreateAttributeList.
                                    getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                                    equals("contactDisabled"))) {
                owner.contactFields.setUserFields();
            }

            // Only the single string "sharedFolder" maps to sharedFolderFields.
            if (owner.existingEntryOption &&
                    (CreateAttributeList.
                            getEntryTypeFromAttributeArray(owner.latestAttributeArray).
                            equals("sharedFolder"))) {
                owner.sharedFolderFields.setUserFields();
            }
        }

        // Navigation runs for every directory type, whichever holders were updated above.
        owner.newUserPageOrSecondPage();
        owner.mainComposite.getParent().layout();
    }
}
