/*
 * On selection, stores the DN typed into dnText as selectedDn, sets pageChanged, and fills the
 * owner's attributeArray and newAttributeArray according to whichever option flags are set. For an
 * existing entry, the attributes are read over LDAP for the chosen DN through the application's
 * current browser. For each predefined type, a CreateAttributeList factory builds the base list
 * and prepareNewAttributeList derives the new list from it. The custom-classes option then builds
 * the custom-class page; every other case goes on through newUserPageOrSecondPage, and the parent
 * is laid out again afterwards. An LDAPException is printed and shown in an error dialog, and the
 * handler stays on the current page.
 */
package com.britefen.editors.entry;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.novell.ldap.LDAPException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class NewEntryClosure2 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure2(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        try {
            // This is read before any attributes are loaded, because the existing-entry branch
            // queries the directory with this DN and so needs the current text.
            owner.selectedDn = owner.dnText.getText();
            // This is set before any call that can throw, so it stays true even when the LDAP read
            // below fails; NewEntryClosure sets it back to false.
            owner.pageChanged = true;
            // The option flags are tested as separate ifs with no else. If several are set, the
            // last matching block overwrites the arrays of earlier ones. If none is set, both
            // arrays keep whatever they held before.
            if (owner.existingEntryOption) {
                owner.customClassesSelected = false;
                // The read goes through AdvLdapMainApp.currentAdvLdapBrowser, not
                // owner.currentAdvLdapBrowser as in the other branches. The result is cast to an
                // AdvLdapAttribute array.
                owner.attributeArray = (AdvLdapAttribute[]) AdvLdapMainApp.currentAdvLdapBrowser.ChildAttributeList(
                        owner.selectedDn,
                        0,
                        AdvLdapMainApp.currentAdvLdapBrowser.defaultSearchFilter,
                        AdvLdapBrowser.onlyUserAttr,
                        true, false, false, null);
                // Both fields now refer to the same array object, so a change made through either
                // one shows in the other.
                owner.newAttributeArray = owner.attributeArray;
            }
            if (owner.userOption) {
                // Each predefined-type branch builds a base list with its own factory, then
                // derives newAttributeArray from that list. It clears customClassesSelected, so
                // NewEntryClosure22 returns to firstPage rather than to the custom-class page.
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createSimpleUserAttributes(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.groupOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createSimpleGroupAttributes(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.personOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createPersonObject(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.organizationalPersonOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createOrganizationalPersonObject(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.addressBookOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createAddressBookObject(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.organizationOption) {
                owner.customClassesSelected = false;
                owner.attributeArray = CreateAttributeList.createOrganization(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.organizationalUnitOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createOrganizationalUnit(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.uniqueGroupOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createUniqueGroup(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.containerOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createContainer(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.computerOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createComputerObject(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.contactOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createContactObject(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.sharedFolderOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createSharedFolderObject(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            if (owner.inetOrgPersonOption) {
                owner.customClassesSelected = false;
                owner.attributeArray =
                        CreateAttributeList.createInetOrgPersonObject(owner.currentAdvLdapBrowser);
                owner.newAttributeArray =
                        CreateAttributeList.prepareNewAttributeList(owner.currentAdvLdapBrowser,
                                owner.attributeArray);
            }
            // newAttributeArray takes whatever attributeArray holds at this point, which may have
            // been set by a branch above in this same call. attributeArray is then nulled before
            // createCustomClasses runs.
            if (owner.customClassesOption) {
                owner.newAttributeArray = owner.attributeArray;
                owner.attributeArray = null;
                owner.createCustomClasses();
                // The parent is laid out again after its contents are rebuilt, so that the new
                // controls get sized and placed.
                owner.mainComposite.getParent().layout();
            } else {
                // Every non-custom path takes this branch, including the case where no option flag
                // is set at all.
                owner.newUserPageOrSecondPage();
                owner.mainComposite.getParent().layout();
            }
        } catch (LDAPException e) {
            // The stack trace goes to standard error. The return leaves the handler on its current
            // page, with pageChanged still true and selectedDn already updated.
            e.printStackTrace();
            // The LDAP result code becomes the Status code, and the exception text is wrapped in a
            // new Exception for the dialog's details.
            Status vStatus = new Status(IStatus.ERROR,
                    "Plug12",
                    e.getResultCode(),
                    e.getLocalizedMessage(),
                    new Exception(e.toString()));
            // Display.getCurrent() belongs to the calling thread; SWT delivers selection events on
            // the UI thread, which is where this runs.
            ErrorDialog.openError(Display.getCurrent().getActiveShell(), "Ldap Error",
                    e.toString(), vStatus);
            return;
        }
    }
}
