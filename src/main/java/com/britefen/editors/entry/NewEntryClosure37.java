/*
 * Handles the add button of the new entry editor: it settles the numeric code, chooses where the
 * entry's attributes come from, and hands them to CreateAttributeList.createEntryList with the
 * parent, preview text, code and four create options. On Active Directory or ADAM, user, group,
 * computer, contact, container and shared folder entries first run their own page's copy call and
 * then pass latestAttributeArray. Other entries on those directories, and every entry on any other
 * directory, pass the table viewer's input instead. An LDAPException from any branch is printed
 * and shown in an error dialog.
 */
package com.britefen.editors.entry;

import com.britefen.editors.add.util.CreateAttributeList;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Class that implements a listener that attempts to add the entry to the directory.
 *
 */
class NewEntryClosure37 extends SelectionAdapter {
    private NewEntry editor;

    NewEntryClosure37(NewEntry editor) {
        this.editor = editor;
    }

    public void widgetSelected(SelectionEvent event) {
        try {
            // selectedCode is only reparsed when text is present; with null text it keeps whatever
            // value the editor already holds. Parsing is strict, so "3" gives 3 while "abc" or "
            // 3" falls back to 1.
            if (this.editor.selectedCodeText != null) {
                try {
                    this.editor.selectedCode = Integer.parseInt(this.editor.selectedCodeText);
                }
                catch (NumberFormatException nfe) {
                    // fall back to 1 when the text is not a number
                    this.editor.selectedCode = 1;
                }
            }

            // The branches are tried in order and the first match wins, so an entry with both
            // newUserFlag and groupFlag set goes through the user page. For existing entries the
            // type is read from latestAttributeArray, and short-circuit evaluation means it is
            // only computed when existingEntryFlag is true; a user entry matches whether its type
            // is plain, disabled or locked out.
            if ((this.editor.currentAdvLdapBrowser.activeDirectoryFlag || this.editor.currentAdvLdapBrowser.adamDirectoryFlag)
                    && (this.editor.newUserFlag || this.editor.userEntryFlag || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(
                            this.editor.latestAttributeArray).equals("user"))
                            || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(this.editor.latestAttributeArray)
                                    .equals("userDisabled")) || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(
                            this.editor.latestAttributeArray).equals("userLockedOut")))) {
                // The page call runs before createEntryList, which then receives
                // latestAttributeArray; every branch with its own page keeps this order.
                this.editor.userPage.copyUserAttributeToLatestAttribute();
                CreateAttributeList.createEntryList(this.editor.latestAttributeArray, this.editor.parent, this.editor.previewString,
                        this.editor.selectedCode, this.editor.firstCreateOption, this.editor.secondCreateOption, this.editor.thirdCreateOption, this.editor.fourthCreateOption, this.editor.newEntry, true);

            }
            else if ((this.editor.currentAdvLdapBrowser.activeDirectoryFlag || this.editor.currentAdvLdapBrowser.adamDirectoryFlag)
                    && (this.editor.groupFlag
                            || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(this.editor.latestAttributeArray)
                                    .equals("group")) || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(
                            this.editor.latestAttributeArray).equals("groupDisabled")))) {
                // Groups match on groupFlag or on an existing type of group or groupDisabled.
                this.editor.groupPage.copyUserAttributeToLatestAttribute();
                CreateAttributeList.createEntryList(this.editor.latestAttributeArray, this.editor.parent, this.editor.previewString,
                        this.editor.selectedCode, this.editor.firstCreateOption, this.editor.secondCreateOption, this.editor.thirdCreateOption, this.editor.fourthCreateOption, this.editor.newEntry, true);
            }
            else if ((this.editor.currentAdvLdapBrowser.activeDirectoryFlag || this.editor.currentAdvLdapBrowser.adamDirectoryFlag)
                    && (this.editor.computerFlag
                            || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(this.editor.latestAttributeArray)
                                    .equals("computer")) || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(
                            this.editor.latestAttributeArray).equals("computerDisabled")))) {
                // Computers match on computerFlag or on an existing type of computer or
                // computerDisabled.
                this.editor.computerPage.copyUserAttributeToLatestAttribute();
                CreateAttributeList.createEntryList(this.editor.latestAttributeArray, this.editor.parent, this.editor.previewString,
                        this.editor.selectedCode, this.editor.firstCreateOption, this.editor.secondCreateOption, this.editor.thirdCreateOption, this.editor.fourthCreateOption, this.editor.newEntry, true);
            }
            else if ((this.editor.currentAdvLdapBrowser.activeDirectoryFlag || this.editor.currentAdvLdapBrowser.adamDirectoryFlag)
                    && (this.editor.contactFlag
                            || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(this.editor.latestAttributeArray)
                                    .equals("contact")) || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(
                            this.editor.latestAttributeArray).equals("contactDisabled")))) {
                // Contacts match on contactFlag or on an existing type of contact or
                // contactDisabled.
                this.editor.contactPage.copyUserAttributeToLatestAttribute();
                CreateAttributeList.createEntryList(this.editor.latestAttributeArray, this.editor.parent, this.editor.previewString,
                        this.editor.selectedCode, this.editor.firstCreateOption, this.editor.secondCreateOption, this.editor.thirdCreateOption, this.editor.fourthCreateOption, this.editor.newEntry, true);
            }
            else if ((this.editor.currentAdvLdapBrowser.activeDirectoryFlag || this.editor.currentAdvLdapBrowser.adamDirectoryFlag)
                    && (this.editor.containerFlag || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(
                            this.editor.latestAttributeArray).equals("container")))) {
                // Containers and shared folders match only their exact type name; no disabled
                // variant is checked for them.
                this.editor.containerPage.copyUserAttributeToLatestAttribute();
                CreateAttributeList.createEntryList(this.editor.latestAttributeArray, this.editor.parent, this.editor.previewString,
                        this.editor.selectedCode, this.editor.firstCreateOption, this.editor.secondCreateOption, this.editor.thirdCreateOption, this.editor.fourthCreateOption, this.editor.newEntry, true);
            }
            else if ((this.editor.currentAdvLdapBrowser.activeDirectoryFlag || this.editor.currentAdvLdapBrowser.adamDirectoryFlag)
                    && (this.editor.sharedFolderFlag
                            || (this.editor.existingEntryFlag && CreateAttributeList.getEntryTypeFromAttributeArray(this.editor.latestAttributeArray)
                                    .equals("sharedFolder")))) {
                this.editor.sharedFolderPage.copyUserAttributeToLatestAttribute();
                CreateAttributeList.createEntryList(this.editor.latestAttributeArray, this.editor.parent, this.editor.previewString,
                        this.editor.selectedCode, this.editor.firstCreateOption, this.editor.secondCreateOption, this.editor.thirdCreateOption, this.editor.fourthCreateOption, this.editor.newEntry, true);
            }
            else if (this.editor.currentAdvLdapBrowser.activeDirectoryFlag || this.editor.currentAdvLdapBrowser.adamDirectoryFlag) {
                // Active Directory or ADAM entries without a page of their own take their
                // attributes from whatever the table viewer holds, still with true as the last
                // argument.
                CreateAttributeList.createEntryList(this.editor.tableViewer.getInput(), this.editor.parent,
                        this.editor.previewString, this.editor.selectedCode, this.editor.firstCreateOption, this.editor.secondCreateOption, this.editor.thirdCreateOption, this.editor.fourthCreateOption,
                        this.editor.newEntry, true);
            }
            else {
                // Only this branch, for directories that are neither Active Directory nor ADAM,
                // passes false as the last argument.
                CreateAttributeList.createEntryList(this.editor.tableViewer.getInput(), this.editor.parent,
                        this.editor.previewString, this.editor.selectedCode, this.editor.firstCreateOption, this.editor.secondCreateOption, this.editor.thirdCreateOption, this.editor.fourthCreateOption,
                        this.editor.newEntry, false);
            }
        }
        catch (LDAPException ldape) {
            // Only LDAPException is caught; any other exception from the page calls or
            // createEntryList leaves this handler.
            ldape.printStackTrace();
            // The status carries the LDAP result code as its code and the localized message as its
            // text, with the exception's toString wrapped in a new Exception attached to it.
            Status errorStatus = new Status(Status.ERROR, "Plug12", ldape.getResultCode(), ldape.getLocalizedMessage(), new Exception(
                    ldape.toString()));

            // Display.getCurrent() is non-null only on the UI thread, where SWT delivers this
            // selection event; the dialog is parented to that display's active shell.
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Ldap Error", ldape.toString(), errorStatus);
        }
    }
}
